/*
 * Pairs a Sale with the Exploitation whose id equals its targetExploitationId, or null when no
 * such row exists.
 */
package net.zalvitro.data.room

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Sale

data class SaleWithData(
    @Embedded
    val sale: Sale,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "targetExploitationId",
        entityColumn = "id"
    )
    val targetExploitation: Exploitation? = null
)
