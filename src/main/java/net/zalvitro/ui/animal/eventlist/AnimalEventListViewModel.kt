/*
 * Builds the state for one animal's short event list by combining a live event query with a
 * one-time species lookup, and turns taps into navigation. The state carries viewFullList and
 * showEvent as callbacks, so the UI calls back into this view model.
 */
package net.zalvitro.ui.animal.eventlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.enums.EventType.EventTypeGroup
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.events.EventDestinations
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.navigation.NavigationEventQueue

class AnimalEventListViewModel(
    private val animalId: String,
    private val eventFilter: EventTypeGroup? = null,
    override val scope: CoroutineScope,
    private val navigator: NavigationEventQueue,
    private val eventRepository: EventDao,
    private val vacaRepository: VacaDao,
): ScopedViewModel {
    /**
     * Runs the species lookup once each time the flow is collected, as a single-value flow.
     */
    val animalFlow: Flow<Species> = suspend {
        vacaRepository.getById(animalId)?.species
    }
        .asFlow()
        .collectAndFinish(navigator)

    val eventsFlow: Flow<List<EventWithGroupAndVacas>> = eventRepository
        .getEvents(animalId, eventFilter?.eventTypes)

    /**
     * combine emits only after both flows have emitted, then again on each new value; with one
     * species value, each new event list yields a new state.
     */
    val stateFlow = combine(
        eventsFlow,
        animalFlow
    ) { events, species ->
            AnimalEventShortListState(
                events,
                species,
                ::viewFullList,
                ::showEvent
            )
    }

    fun viewFullList(){
        // Carries the same animal and filter on to the full list.
        navigator.navigateWith(EventDestinations.AnimalEventListScreen(animalId, eventFilter))
    }

    fun showEvent(eventId: String) {
        scope.launch{
            val event = eventRepository.getEvent(eventId)!!
            // Events that belong to a group open the group screen instead
            val eventGroup = event.eventGroup
            if (eventGroup == null) {
                navigator.navigateWith(EventDestinations.Show(eventId))
            } else {
                navigator.navigateWith(EventGroupDestinations.Show(eventGroup))
            }
        }
    }
}
