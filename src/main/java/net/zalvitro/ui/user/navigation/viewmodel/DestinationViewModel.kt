/*
 * Turns two user actions into navigation events: each launches a coroutine in viewModelScope that
 * hands the sign-in or new-user destination to the injected queue.
 */
package net.zalvitro.ui.user.navigation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class DestinationViewModel(
  private val navigator: NavigationEventQueue,
) : ViewModel() {
  fun navigateToLogIn() {
    viewModelScope.launch { navigator.navigateWith(Destination.AuthSignIn) }
  }

  fun navigateToNewUser() {
    viewModelScope.launch { navigator.navigateWith(Destination.AuthNewUserOptions) }
  }
}
