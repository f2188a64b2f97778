/*
 * Pairs a filter snapshot with an updater that takes filter-transforming functions.
 */
package net.zalvitro.ui.events.list.filter

data class EventFilterState(
    val filter: EventFilter,
    val updater: ((EventFilter) -> EventFilter) -> Unit,
)
