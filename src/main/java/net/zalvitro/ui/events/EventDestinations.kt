/*
 * Navigation destinations for the event screens. The list destination stores its filter group as
 * an enum name string, so the route holds only a string, and it turns that name back into an
 * EventFilter when the screen opens.
 */
package net.zalvitro.ui.events

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.EventType.EventTypeGroup
import net.zalvitro.ui.events.list.filter.EventFilter
import net.zalvitro.ui.navigation.Destination

object EventDestinations {

    @Serializable
    data class Show(val eventId: String) : Destination

    @Serializable
    data class AnimalEventListScreen(
        val animalId: String,
        val eventFilterGroupName: String?,
    ) : Destination {
        /**
         * Lets callers pass the enum directly. A null group becomes a null name, which later
         * rebuilds a filter with no group.
         */
        constructor(animalId: String, eventTypeGroup: EventTypeGroup?): this(animalId, eventTypeGroup?.name)

        // Rebuilds the filter from the stored enum name of the group
        fun toEventFilter(): EventFilter {
            // valueOf throws IllegalArgumentException if the stored name matches no EventTypeGroup
            // constant.
            val eventTypeGroup = eventFilterGroupName?.let { EventTypeGroup.valueOf(it) }
            return EventFilter(eventTypeGroup)
        }
    }
}
