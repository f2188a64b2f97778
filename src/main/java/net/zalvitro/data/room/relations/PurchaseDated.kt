/*
 * Wraps an embedded Purchase so it can be used wherever a DatedItem is expected.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import kotlinx.datetime.LocalDate
import net.zalvitro.models.DatedItem
import net.zalvitro.models.Purchase

class PurchaseDated(
    @Embedded val purchase: Purchase
) : DatedItem {
    /**
     * Reads through to the purchase's date on each access, with nothing stored here.
     */
    override val date: LocalDate
        get() = purchase.date
}
