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

    /**
     * Returns a new filter and leaves this one unchanged; the same holds for withEventTypeGroup.
     */
    fun withEventTypes(eventTypes: List<EventType>): EventTypeFilter =
        EventTypeFilter(eventTypes, eventTypeGroup)

    fun withEventTypeGroup(eventTypeGroup: Int?): EventTypeFilter =
        EventTypeFilter(eventTypes, eventTypeGroup)

    /**
     * Recomputed on every read from the current group, so changing eventTypeGroup changes the
     * result at once.
     */
    val groupEventTypes: List<EventType>
        get() = resolveGroupEventTypes()

    // Maps the selected group number to the event types it contains.
    private fun resolveGroupEventTypes(): List<EventType> {
        // No group selected gives an empty list, as does any number outside 0 to 4.
        if (eventTypeGroup == null) return emptyList()
        return when (eventTypeGroup) {
            0 -> listOf(
                EventType.HEAT, EventType.INSEMINATION, EventType.MATING, EventType.PREGNANCY_CHECK,
                EventType.CALVING, EventType.ABORTION, EventType.DRYING_OFF, EventType.EMBRYO_TRANSFER,
            )
            1 -> listOf(EventType.PURCHASE, EventType.SALE, EventType.TRANSFER)
            // PREGNANCY_CHECK is also in group 0, so one event type can belong to two groups.
            2 -> listOf(
                EventType.VACCINATION, EventType.TREATMENT, EventType.DEWORMING, EventType.PREGNANCY_CHECK,
                EventType.BLOOD_TEST, EventType.SURGERY, EventType.HOOF_TRIMMING, EventType.ILLNESS,
                EventType.VET_VISIT,
            )
            3 -> listOf(EventType.WEIGHING)
            4 -> listOf(
                EventType.EAR_TAGGING, EventType.CASTRATION, EventType.DEHORNING,
                EventType.WEANING, EventType.GROUP_CHANGE, EventType.OBSERVATION,
            )
            else -> emptyList()
        }
    }

    /**
     * These values match the branches of resolveGroupEventTypes.
     */
    companion object {
        const val GROUP_0 = 0
        const val GROUP_1 = 1
        const val GROUP_2 = 2
        const val GROUP_3 = 3
        const val GROUP_4 = 4
    }
}
