/*
 * Fills a VetForm from a Vet for editing, turning null optional fields into empty strings.
 */
package net.zalvitro.ui.vet.vettreatment.vets.form

import net.zalvitro.models.Vet

object VetFormMapper {
fun fromVet(vet: Vet): VetForm {
  return VetForm(
    name = vet.vetName,
    professionalNumber = vet.professionalNumber ?: "",
    vetAssociation = vet.vetAssociation ?: "",
  )
}
}
