/*
 * Copies only a Drug's name into a new DrugForm.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.form

import net.zalvitro.models.Drug

object DrugFormConverter {
fun fromDrug(drug: Drug) = DrugForm(
    name = drug.name,
)
}
