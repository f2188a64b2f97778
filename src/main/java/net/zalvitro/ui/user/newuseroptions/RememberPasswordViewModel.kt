/*
 * The ViewModel offers two actions: start a demo, or open sign-up.
 */
package net.zalvitro.ui.user.newuseroptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zalvitro.planning.VacaPlanner
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class NewUserOptionsViewModel(
    val runner: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val authRepository: VacaPlanner,
) : ViewModel() {
    fun startDemo() {
        runner.launchCatching {
            authRepository.execute()
            // Runs only if execute returns without throwing, since it follows it in the same
            // block.
            navigator.navigate(Destination.SplashScreen)
        }
    }

    fun navigateToSignUp() {
        // This coroutine belongs to viewModelScope, so it is cancelled once the ViewModel is
        // cleared.
        viewModelScope.launch {
            navigator.navigateWith(Destination.AuthSignUp)
        }
    }
}
