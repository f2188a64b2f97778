/*
 * Bundles the event group list's data with the callbacks the screen invokes, so the UI reads its
 * input and reports user actions through one value.
 */
package net.zalvitro.ui.eventgroups.list

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilterState

/**
 * Summary display defaults to hidden, with an empty summary and callbacks that do nothing.
 */
data class EventGroupListState(
    val events: List<EventGroupWithDetails>,
    val species: Species,
    val eventGroupFilterState: EventGroupFilterState,
    val showEventGroup: (eventGroupRemoteId: String) -> Unit,
    val showSummary: Boolean = false,
    val summary: List<EventTypeSummary> = listOf(),
    val onToggleSummary: () -> Unit = {},
    val onShowEventType: (eventType: EventType) -> Unit = {},
)
