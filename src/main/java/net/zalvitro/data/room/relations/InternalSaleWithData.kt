/*
 * Room relation that pairs an internal sale with the Exploitation row matching its
 * targetExploitationId. targetExploitation stays null when nothing matches.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Exploitation
import net.zalvitro.models.InternalSale

data class InternalSaleWithData(
    @Embedded val internalSale: InternalSale,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "targetExploitationId",
        entityColumn = "id",
    ) val targetExploitation: Exploitation? = null,
)
