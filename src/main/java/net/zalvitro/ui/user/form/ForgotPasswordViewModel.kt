/*
 * Backs the forgot-password screen. The form lives in uiState, and screenState maps it into a
 * RememberPasswordState that carries callbacks for requesting a reset and for going back.
 * requestPassword hands the current form to the use case and launches it. It posts a confirmation
 * and navigates up only in the success callback.
 */
package net.zalvitro.ui.user.form

import app.form.stateRefFlow
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.resources.recoveryEmailSent
import net.zalvitro.resources.Strings
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.uiText
import net.zalvitro.snackbar.post
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class ForgotPasswordViewModel(
    val handle: MessageQueue,
    val launcher: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val useCase: SendRecoveryEmailUseCase,
) : BaseViewModel(), Navigable by navigator {

    val uiState = MutableStateFlow(value = RememberPasswordForm())

    /**
     * Until the first mapped form arrives, collectors see emptyResult().
     */
    val screenState = uiState.stateRefFlow()
        .map { formState ->
            wrapValue(
                RememberPasswordState(
                    formDataState = formState,
                    onRequestPassword = ::requestPassword,
                    onSignIn = ::navigateUp,
                ),
            )
        }
        .toStateFlow(
            initial = emptyResult(),
        )

    // Sends the recovery email; on success shows a confirmation and goes back.
    fun requestPassword() {
        // The form must be set before launching, because execute reads it through value!!.
        useCase.withValue(uiState.value)
        launcher.launchUseCase(useCase) {
            handle.messageSink().post(uiText(Strings.recoveryEmailSent))
            navigateUp()
        }
    }
}
