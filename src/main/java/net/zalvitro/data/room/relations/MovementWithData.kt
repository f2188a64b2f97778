/*
 * Room relation result that embeds a Movement and attaches two Exploitation rows. The destination
 * is matched from destinationExploitationId and the origin from originExploitationId, each against
 * Exploitation.id.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement

data class MovementWithData(
    @Embedded val movement: Movement,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "destinationExploitationId",
        entityColumn = "id"
    )
    val destinationExploitation: Exploitation,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "originExploitationId",
        entityColumn = "id"
    )
    val originExploitation: Exploitation,
)
