/*
 * Exposes one event as a StateFlow for the show screen. The event the DAO observes passes through
 * collectAndFinish, and each emission is wrapped as a successful UiRequest. Back presses go to the
 * navigation queue.
 */
package net.zalvitro.ui.events.show

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.navigation.NavigationEventQueue

class EventShowViewModel(
    private val eventId: String,
    private val navigator: NavigationEventQueue,
    private val repository: EventDao
) : BaseViewModel() {

    private val eventFlow: Flow<EventWithGroupAndVacas> =
        repository.observeEvent(eventId).collectAndFinish(navigator)

    /**
     * Stays UiRequest.Empty until the first event arrives.
     */
    val uiState: StateFlow<UiRequest<EventShowState>> =
        eventFlow.map { EventShowState(it).toSuccess() }.toStateFlow(UiRequest.Empty)

    fun onBackPressed() {
        navigator.navigateUp()
    }
}
