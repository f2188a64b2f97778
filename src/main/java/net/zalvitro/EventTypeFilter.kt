/*
 * Holds a list of selected event types and an optional group number, and expands the group into
 * the event types it covers. The with methods build a new filter from the current fields with one
 * value replaced, leaving the receiver unchanged, although the var fields can still be set in
 * place. groupEventTypes is recomputed from eventTypeGroup on each read, so a later change to the
 * group shows up at once.
 */
package net.zalvitro

import net.zalvitro.models.enums.EventType

class EventTypeFilter {
    var eventTypes: List<EventType> = emptyList()
    var eventTypeGroup: Int? = null

    constructor()

    constructor(eventTypes: List<EventType>, eventTypeGroup: Int?) {
        this.eventTypes = eventTypes
        this.eventTypeGroup = eventTypeGroup
    }

    fun withEventTypes(eventTypes: List<EventType>): EventTypeFilter =
        EventTypeFilter(eventTypes, eventTypeGroup)

    fun withEventTypeGroup(eventTypeGroup: Int?): EventTypeFilter =
        EventTypeFilter(eventTypes, eventTypeGroup)

    /**
     * For example, group 3 gives [BODY_CONDITION], while group 7 or a null group gives an empty
     * list.
     */
    val groupEventTypes: List<EventType>
        get() = resolveGroupEventTypes()

    // Maps the selected group number to the event types it contains.
    private fun resolveGroupEventTypes(): List<EventType> {
        if (eventTypeGroup == null) return emptyList()
        return when (eventTypeGroup) {
            0 -> listOf(
                EventType.ON_HEAT, EventType.ARTIFICIAL_INSEMINATION, EventType.BREED, EventType.PREGNANCY_DIAGNOSIS,
                EventType.CALVING, EventType.CONCEPTION, EventType.PREGNANCY, EventType.DRY_OFF,
            )
            1 -> listOf(EventType.ARRIVAL, EventType.DISPOSAL, EventType.MOVEMENT)
            // PREGNANCY_DIAGNOSIS is also in group 0, so one event type can belong to two groups.
            2 -> listOf(
                EventType.VACCINATION, EventType.VET_TREATMENT, EventType.DIAGNOSTIC, EventType.PREGNANCY_DIAGNOSIS,
                EventType.TEST, EventType.ADVERSE_EVENT, EventType.HEALTH_STATE,
            )
            3 -> listOf(EventType.BODY_CONDITION)
            4 -> listOf(
                EventType.ANIMAL_LABEL, EventType.SEPARATION,
                EventType.WEANING, EventType.HERD_TYPE_CHANGE,
            )
            else -> emptyList()
        }
    }

    /**
     * Named values for the group numbers that the when recognises; any other number gives no
     * types.
     */
    companion object {
        const val GROUP_0 = 0
        const val GROUP_1 = 1
        const val GROUP_2 = 2
        const val GROUP_3 = 3
        const val GROUP_4 = 4
    }
}
