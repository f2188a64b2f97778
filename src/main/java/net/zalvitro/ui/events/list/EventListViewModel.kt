/*
 * Drives an event list screen for one animal. A filter store feeds an event query, and the
 * animal's detail is loaded once. Each filter change restarts the query. The results are combined
 * with the animal and filter state into a single UI state that starts as Loading.
 */
package net.zalvitro.ui.events.list

import app.component.AppUiMessageComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.events.EventDestinations
import net.zalvitro.ui.events.list.filter.EventFilter
import net.zalvitro.ui.events.list.filter.EventFilterStore
import net.zalvitro.ui.navigation.NavigationEventQueue

class EventListViewModel(
    private val animalId: String,
    private val messageQueue: AppUiMessageComponent,
    filter: EventFilter = EventFilter(),
    private val navigator: NavigationEventQueue,
    private val repository: EventDao,
    private val database: VacaDao,
) : BaseViewModel() {

    /**
     * Its states flow drives both the event query and the filter part of the UI state.
     */
    val filterState = EventFilterStore(filter)


    /**
     * The flow is cold, so the detail is fetched when it is collected rather than when the view
     * model is built.
     */
    val animalFlow: Flow<AnimalDetail> = flow { emit(database.findDetailById(animalId)) }.collectAndFinish(navigator)


    /**
     * distinctUntilChanged skips states whose filter is unchanged, and transformLatest cancels the
     * running query when a new filter arrives. A null eventTypeGroup passes null event types.
     */
    val events: Flow<List<EventWithGroupAndVacas>> =
        filterState.states.map { it.filter }.distinctUntilChanged().transformLatest { filter ->
            emitAll(repository.getEvents(animalId, filter.eventTypeGroup?.eventTypes))
        }


    /**
     * combine emits only after all three flows have emitted, so Loading stays until the animal and
     * the first event list arrive.
     */
    val uiState: StateFlow<UiRequest<AnimalEventListState>> = toStateFlow(
        combine(events, animalFlow, filterState.states) { events, animal, filterData ->
            AnimalEventListState(
                animal = animal,
                events = events,
                species = animal.vaca.species,
                eventFilterState = filterData,
                showEvent = { showEvent(it) }
            ).toSuccess()
        },
        UiRequest.Loading
    )

    fun showEvent(eventId: String) {
        scope.launch {
            val event = repository.getEventById(eventId)!!


            // An event without a group opens its own screen, while a grouped event opens its
            // group's screen through eventGroupId.
            if (event.eventGroup == null) {
                navigator.navigateTo(EventDestinations.Show(eventId))
            } else {
                navigator.navigateTo(EventGroupDestinations.Show(event.eventGroupId!!))
            }

        }
    }

    fun navigateBack() {
        navigator.navigateUp()
    }

}
