/*
 * Room result that embeds a VetTreatment with the Drug matched on drugId, so it can be used as a
 * DatedItem.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.datetime.LocalDate
import net.zalvitro.models.DatedItem
import net.zalvitro.models.Drug
import net.zalvitro.models.VetTreatment

class VetTreatmentWithDrug(
    @Embedded var treatment: VetTreatment,
    @Relation(parentColumn = "drugId", entityColumn = "id") var drug: Drug?
) : DatedItem {
    /**
     * The date comes from the treatment itself, so it works even when drug is null.
     */
    override val date: LocalDate
        get() = treatment.date
}
