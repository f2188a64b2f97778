/*
 * Room result that loads a movement row with its event groups, matched on movementId. It also
 * loads the origin and destination exploitations, matched on the two exploitation id columns. The
 * DAO methods that return it are marked @Transaction, so the parent row and its related rows are
 * read consistently.
 */
package net.zalvitro.data.room

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement

public data class MovementFullData(
    @Embedded
    public val movement: Movement,
    @Relation(
        entity = EventGroup::class,
        parentColumn = "id",
        entityColumn = "movementId"
    )
    public val eventGroups: List<EventGroupWithDetails> = emptyList(),
    @Relation(
        entity = Exploitation::class,
        parentColumn = "originExploitationId",
        entityColumn = "id")
    public val originExploitation : Exploitation,
    @Relation(
        entity = Exploitation::class,
        parentColumn = "destinationExploitationId",
        entityColumn = "id")
    public val destinationExploitation : Exploitation,
)
