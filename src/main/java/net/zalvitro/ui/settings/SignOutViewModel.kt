/*
 * Backs the sign-out dialog by exposing a ConfirmDialogController's state as this ValueFlow and
 * giving it signOutConfirmed as its callback, which syncs the user repository and then navigates
 * to the splash screen.
 */
package net.zalvitro.ui.settings

import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.ValueFlow
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class SignOutViewModel(
    private val navigator: NavigationEventQueue,
    private val scope: UseCaseLauncher,
    private val sessionRepository: UserRepository,
) : ValueFlow<ConfirmationDialogState> {
    private val confirmDialogController = ConfirmDialogController(::signOutConfirmed)

    /**
     * Both members point at the controller's state, so observers see exactly what the controller
     * emits.
     */
    override val flow = confirmDialogController.flow
    override val value = confirmDialogController.value

    fun dismissDialog() = confirmDialogController.show()

    fun signOutConfirmed(): Boolean {
        scope.launchCatching {
            sessionRepository.syncAfterAuth(true)
            navigator.navigateWith(Destination.SplashScreen) {
                // Pops the back stack up to and including HomeGraph, so Back cannot return to home
                // screens after signing out.
                popUpTo(Destination.HomeGraph) { inclusive = true }
            }
        }

        return true
    }
}
