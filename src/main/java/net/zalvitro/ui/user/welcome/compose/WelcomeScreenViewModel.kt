/*
 * Moves the welcome screen on through one NavigationEventQueue: navigateWhenReady hands the
 * launcher a block that runs gate.execute and only after it returns navigates to the splash
 * screen, while openSignIn queues sign-in directly in viewModelScope.
 */
package net.zalvitro.ui.user.welcome.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zalvitro.planning.VacaPlanner
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class WelcomeScreenViewModel(
    val launcher: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val gate: VacaPlanner
) : ViewModel() {

    fun navigateWhenReady() {
        launcher.launchCatching {
            gate.execute()
            navigator.navigateTo(Destination.SplashScreen)
        }
    }

    fun openSignIn() {
        viewModelScope.launch {
            navigator.navigate(Destination.AuthSignIn)
        }
    }
}
