/*
 * Presents an embedded internal sale as a DatedItem. Its date is read from the sale on each
 * access.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import kotlinx.datetime.LocalDate
import net.zalvitro.models.DatedItem
import net.zalvitro.models.InternalSale

class SaleWithDate(
    @Embedded var sale: InternalSale
) : DatedItem {

    override val date: LocalDate
        get() = sale.date

}
