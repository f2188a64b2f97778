/*
 * Room reads an Event row, then loads its group's full details through eventGroupId and the
 * animals whose id equals its vacaId.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca

/** An event with its group and the animals it names. */
data class EventWithGroupAndVacas(
    @Embedded val event: Event,
    @Relation(parentColumn = "eventGroupId", entityColumn = "id")
    val eventGroup: EventGroupWithDetails?,
    @Relation(parentColumn = "vacaId", entityColumn = "id")
    val vacas: List<Vaca>,
) {
    /**
     * Only another name for eventGroup; it is null when no group row matches.
     */
    val group: EventGroupWithDetails? get() = eventGroup
}
