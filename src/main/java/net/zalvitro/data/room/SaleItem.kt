/*
 * Exposes an embedded Sale as a DatedItem whose date is the sale's date.
 */
package net.zalvitro.data.room

import androidx.room.Embedded
import kotlinx.datetime.LocalDate
import net.zalvitro.models.DatedItem
import net.zalvitro.models.Sale

class SaleItem(
    @Embedded val sale: Sale
): DatedItem {
    override val date: LocalDate get() = sale.date
}
