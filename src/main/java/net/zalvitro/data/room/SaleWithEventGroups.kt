/*
 * Room result pairing a Sale with each EventGroup whose saleId equals the sale's id; a sale with
 * none gets an empty list.
 */
package net.zalvitro.data.room

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Sale

data class SaleWithEventGroups(
    @Embedded val sale: Sale,
    @Relation(
        entity = EventGroup::class,
        parentColumn = "id",        // Sale's column
        entityColumn = "saleId"     // EventGroup's FK
    )
    val eventGroups: List<EventGroup>,
)
