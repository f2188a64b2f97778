/*
 * Backs the login screen: mutableState holds the form, and uiState turns each form value into a
 * UserLogState bundled with the sign-in and navigation callbacks. Signing in passes the form to
 * statePresenter and runs it through messenger, with a callback that opens the splash screen. The
 * other two actions only navigate, and Navigable calls are forwarded to navigator.
 */
package net.zalvitro.ui.user.log

import androidx.lifecycle.viewModelScope
import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.platform.PlatformType
import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.navigation.wrap

class LoginViewModel(
    val navigator: NavigationEventQueue,
    val messenger: UseCaseLauncher,
    val resultHandler: TaskLauncher,
    val statePresenter: SignInAction,
    val settings: SyncManager2,
    val userRepository: UserRepository
) : BaseViewModel(), Navigable by navigator
{
    // Holds the form being edited; signIn reads its value at the moment it is called.
    val mutableState = MutableStateFlow(UserLogForm())

    // Each form update is turned into a screen state carrying the form and its actions.
    val uiState: StateFlow<LoadAndBackState<UserLogState>> = mutableState.stateRefFlow()
        .map { formState ->
            wrap(
                UserLogState(
                    formState,
                    ::signIn,
                    ::navigateToSignUp,
                    ::navigateRememberPassword
                )
            )
        }
        .toStateFlow(emptyState())

    fun signIn() {
        // This must run before launchUseCase so the use case works on the form as it is right now.
        statePresenter.value = mutableState.value
        // The lambda navigates to SplashScreen; launchUseCase decides when it runs.
        messenger.launchUseCase( statePresenter ) { navigator.navigateTo( Destination.SplashScreen ) }
    }

    fun navigateToSignUp() {
        // The navigation runs in viewModelScope, so it is tied to the view model's lifetime.
        viewModelScope.launch {
            // iOS goes to IosAuthWelcome, and every other platform goes to AuthNewUserOptions.
            if (PlatformType.current != PlatformType.IOS) {
                navigator.navigateWith(Destination.AuthNewUserOptions)
            } else {
                navigator.navigateWith(Destination.IosAuthWelcome)
            }
        }
    }

    fun navigateRememberPassword() {
        viewModelScope.launch {
            navigator.navigateWith(Destination.RememberPasswordScreen)
        }
    }
}
