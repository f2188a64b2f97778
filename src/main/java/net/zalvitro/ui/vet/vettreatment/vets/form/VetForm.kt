/*
 * Holds a vet's editable text fields as a serializable data class with empty defaults and converts
 * them into a Vet model.
 */
package net.zalvitro.ui.vet.vettreatment.vets.form

import kotlinx.serialization.Serializable
import net.zalvitro.models.Vet
import net.zalvitro.requireValue
import net.zalvitro.resources.Res2
import net.zalvitro.resources.vetNameLabel
import app.flow.combine.nullIfBlank

@Serializable
data class VetForm(
  val name: String = "",
  val professionalNumber: String = "",
  val vetAssociation: String = "",
) {
  /**
   * Uses the given id when present; every field passes through nullIfBlank, and the name also
   * through requireValue.
   */
  fun toVet(id: String? = null): Vet {
    return Vet(
      // Forms without an id get a placeholder one
      id = id ?: "FAKE_ID",
      0,
      name = requireValue(name.nullIfBlank(), Res2.StringKeys.vetNameLabel),
      professionalNumber = (professionalNumber.nullIfBlank()),
      vetAssociation = (vetAssociation.nullIfBlank()),
    )
  }
}
