/*
 * Room result that embeds a VetTreatment and resolves its drugId, vetId and medicineProviderId to
 * Drug, Vet and MedicineProvider rows. All three relations are nullable, and unlike
 * VetTreatmentWithDrug this class is not a DatedItem.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Drug
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment

class VetTreatmentWithRelations(
    @Embedded val treatment: VetTreatment,
    @Relation(parentColumn = "drugId", entityColumn = "id") val drug: Drug?,
    @Relation(parentColumn = "vetId", entityColumn = "id") val vet: Vet?,
    @Relation(parentColumn = "medicineProviderId", entityColumn = "id") val medicineProvider: MedicineProvider?
)
