/*
 * Exposes a fixed screen state whose single callback asks the shared navigation queue to open the
 * authentication graph.
 */
package net.zalvitro.ui.demoexpired

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class DemoExpiredViewModel(private val navigator: NavigationEventQueue) : BaseViewModel() {

    /**
     * The state never changes after construction, so no updates are emitted; the callback is a
     * bound reference to the private method below.
     */
    val state: StateFlow<DemoExpiredState> = MutableStateFlow(
        DemoExpiredState(::goToWelcome)
    )

    private fun goToWelcome() {
        navigator.navigate(Destination.AuthGraph)
    }
}
