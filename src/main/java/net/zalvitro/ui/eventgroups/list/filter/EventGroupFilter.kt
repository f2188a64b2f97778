/*
 * Holds the serializable filter for the event-group list and answers checks on it. `eventTypes`
 * prefers the single `eventType` over the group's list. Setting a non-null sold-to or
 * purchased-from id first goes through `withEventTypeGroupIf`, which clears both ids, so only the
 * new id remains set.
 */
package net.zalvitro.ui.eventgroups.list.filter

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.EventType.EventTypeGroup
import net.zalvitro.repository.models.filters.DatePeriodFilter

@Serializable
data class EventGroupFilter(
    val eventTypeGroup: EventTypeGroup? = null,
    val soldToExploitationId: String? = null,
    val purchasedFromExploitationId: String? = null,
    val datePeriod: DatePeriodFilter? = null,
    val eventType: EventType? = null,
) {
    /**
     * Example: with `eventType` set, this is a one-item list; with only a group, it is that
     * group's types; with neither, it is null.
     */
    val eventTypes: List<EventType>?
        get() = eventType?.let { listOf(it) } ?: eventTypeGroup?.eventTypes

    /**
     * With no date period, every range passes.
     */
    fun isInDatePeriod(from: LocalDate, to: LocalDate) = datePeriod?.isInPeriod(from, to) ?: true

    /**
     * A single type passes only if DEFAULT's types contain it, whatever group is set.
     */
    fun matchesEventTypes(): Boolean = when (eventType) {
        null -> eventTypeGroup == null || eventTypeGroup == EventTypeGroup.DEFAULT
        else -> eventType in EventTypeGroup.DEFAULT.eventTypes
    }

    fun hasExploitationId(): Boolean = soldToExploitationId != null || purchasedFromExploitationId != null

    /**
     * A null id skips the reset and just clears the sold-to id.
     */
    fun withSoldToExploitationId(exploitationId: String?, filterEventTypesByGroup: Boolean): EventGroupFilter =
        withEventTypeGroupIf(filterEventTypesByGroup, exploitationId != null).copy(soldToExploitationId = exploitationId)

    fun withPurchasedFromExploitationId(exploitationId: String?, filterEventTypesByGroup: Boolean): EventGroupFilter =
        withEventTypeGroupIf(filterEventTypesByGroup, exploitationId != null)
            .copy(purchasedFromExploitationId = exploitationId)

    // When resetting, both exploitation ids are cleared and the group is kept only if requested.
    private fun withEventTypeGroupIf(condition: Boolean, shouldReset: Boolean): EventGroupFilter =
        if (!shouldReset) this
        else copy(
            eventTypeGroup = if (condition) eventTypeGroup else null,
            soldToExploitationId = null,
            purchasedFromExploitationId = null,
        )
}
