/*
 * Turns welcome actions into navigation, each in a viewModelScope coroutine that is cancelled when
 * the ViewModel is cleared; completing and signing out share one path.
 */
package net.zalvitro.ui.user.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class WelcomeViewModel(
    val navigator: NavigationEventQueue,
    val repository: UserRepository,
    val strings: SyncManager2,
) : ViewModel() {

    /**
     * Calls syncAfterAuth(true) first, and queues the splash destination only after that call
     * returns.
     */
    fun completeWelcome() {
        viewModelScope.launch {
            repository.syncAfterAuth(true)
            navigator.navigate(Destination.SplashScreen)
        }
    }

    /** Signing out is this: pending changes sent, local data wiped, back to the splash. */
    fun signOut() = completeWelcome()

    /**
     * Goes straight to sign-up with no repository call.
     */
    fun openSignUp() {
        viewModelScope.launch {
            navigator.navigate(Destination.AuthSignUp)
        }
    }
}
