/*
 * Renders the three VetForm text inputs in Compose and passes edits back through onUpdate. Each
 * StringInputResource receives the current field value, a label key, the shared onUpdate and one
 * of the private copy helpers below, which replaces that single field.
 */
package net.zalvitro.ui.vet.vettreatment.vets.form

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res2
import net.zalvitro.resources.vetAssociationLabel
import net.zalvitro.resources.vetNameLabel
import net.zalvitro.resources.vetProfessionalNumberLabel
import net.zalvitro.ui.input.StringInputResource

@Composable
fun VetFormView(vetForm: VetForm, onUpdate: (transform: VetForm.() -> VetForm) -> Unit) {
  // Only the name input is marked required, matching toVet, where only the name goes through
  // requireValue.
  StringInputResource(
    initialValue = vetForm.name,
    onUpdate = onUpdate,
    copyValue = VetForm::withName,
    labelResource = Res2.StringKeys.vetNameLabel,
    required = true,
  )

  StringInputResource(
    initialValue = vetForm.professionalNumber,
    onUpdate = onUpdate,
    copyValue = VetForm::withProfessionalNumber,
    labelResource = Res2.StringKeys.vetProfessionalNumberLabel,
  )

  StringInputResource(
    initialValue = vetForm.vetAssociation,
    onUpdate = onUpdate,
    copyValue = VetForm::withVetAssociation,
    labelResource = Res2.StringKeys.vetAssociationLabel,
  )
}

/**
 * Each helper copies the form with one field replaced, leaving the other two unchanged.
 */
private fun VetForm.withName(newValue: String): VetForm {
  return copy(name = newValue)
}

private fun VetForm.withProfessionalNumber(newValue: String): VetForm {
  return copy(professionalNumber = newValue)
}

private fun VetForm.withVetAssociation(newValue: String): VetForm {
  return copy(vetAssociation = newValue)
}
