/*
 * Room relation result that embeds a Purchase and attaches the Exploitation whose id matches the
 * purchase's originExploitationId.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Purchase

/**
 * The origin is nullable with a null default, so this type can hold a purchase without an origin
 * exploitation.
 */
data class PurchaseWithData(
    @Embedded val purchase: Purchase,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "originExploitationId",
        entityColumn = "id",
    )
    val originExploitation: Exploitation? = null
)
