package net.zalvitro.ui.events.list.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class EventFilterStore(
    private val initialFilter: EventFilter,
) {
    /**
     * Seeded with initialFilter. MutableStateFlow skips values equal to the current one, so an
     * update that yields an equal filter emits no new state.
     */
    private val stateFlow = MutableStateFlow(initialFilter)

    // Each emitted state carries an updater that atomically modifies the current filter.
    val states: Flow<EventFilterState> = stateFlow.map { filter ->
        EventFilterState(filter, stateFlow::update)
    }
}
