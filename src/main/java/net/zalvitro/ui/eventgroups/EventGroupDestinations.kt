package net.zalvitro.ui.eventgroups

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import net.zalvitro.ui.navigation.Destination

object EventGroupDestinations {

    @Serializable
    data class List(
        val eventFilterGroupName: String?
    ) : Destination {
        /**
         * A null group is stored as a null name and read back as null. Any other name must match
         * an EventType.EventTypeGroup constant, or valueOf throws.
         */
        constructor(groupType: EventType.EventTypeGroup?): this(groupType?.name)

        // The group is kept by its enum name so the route stays serializable
        fun getGroupType(): EventType.EventTypeGroup? = eventFilterGroupName?.let { EventType.EventTypeGroup.valueOf(it) }

        fun toEventGroupFilter() = EventGroupFilter(getGroupType())
    }

    @Serializable
    data class Show(
        val eventGroupId: String
    ) : Destination

    val allGroupsDestination = List(EventType.EventTypeGroup.SEVENTH)

    val defaultDestination = List(EventType.EventTypeGroup.DEFAULT)

    /** The drawer's event-group overview: the list of every group. */
    fun overview(): Destination = allGroupsDestination

    /** The drawer's new event group: the commercial groups' list, whose + starts a purchase, sale or internal sale. */
    fun create(): Destination = List(EventType.EventTypeGroup.THIRD)

}
