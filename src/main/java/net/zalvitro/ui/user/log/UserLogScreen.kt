/*
 * Renders the login form: the outer overload gets a LoginViewModel, collects its UI state and,
 * through loadStateLoading, passes the resulting UserLogState and the view model's navigate-up
 * callback to the stateless overload. The stateless overload lays out email and password inputs
 * bound to the shared form state, plus buttons that call the state's callbacks.
 */
package net.zalvitro.ui.user.log

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.platform.DesktopPlatform
import net.zalvitro.platform.PlatformType
import net.zalvitro.resources.Res
import net.zalvitro.resources.emailLabel
import net.zalvitro.resources.logIn
import net.zalvitro.resources.passwordLabel
import net.zalvitro.resources.registerTitle
import net.zalvitro.resources.requestPassword
import net.zalvitro.resources.signUp
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.input.PasswordInput
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.composables.loadStateLoading
import org.jetbrains.compose.resources.stringResource

@Composable
fun UserLogScreen(
    uiDiComponent: UiModule
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no LoginViewModel yet,
    // so the same instance survives recomposition and configuration changes.
    val viewModel: LoginViewModel = viewModel {
        createLoginViewModel(uiDiComponent)
    }

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // this function with the latest value.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // The back callback comes from uiState rather than from the UserLogState given to the lambda,
    // because UserLogState has no such field.
    loadStateLoading(uiState.loadState) { state ->
        UserLogScreen(
            state, uiState.onNavigateUp
        )
    }
}


/**
 * Both inputs write into the same formDataState through lenses on UserLogForm, and each button
 * only forwards to a callback held in state.
 */
@Composable
fun UserLogScreen(state: UserLogState, onBack: () -> Unit) {

    // Back button visibility is decided by DesktopPlatform.desktop(), whereas the sign-up button
    // below checks PlatformType.current.
    ScreenScaffold.scaffold(
        title = stringResource(Res.string.registerTitle),
        onBackClick = onBack, isBackButtonVisible = DesktopPlatform.desktop() != PlatformType.ANDROID,
        content = {
            StringInputForm(
                form = state.formDataState, lens = UserLogForm.email,
                label = stringResource(Res.string.emailLabel), required = true,
                modifier = Modifier.fillMaxWidth()
            )
            PasswordInput(
                form = state.formDataState, lens = UserLogForm.password,
                label = stringResource(Res.string.passwordLabel), required = true,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))

            ActionButton.primaryButton(
                onClick = state.onLogIn,
                modifier = Modifier.fillMaxWidth(),
                labelCode = {
                    Res.string.logIn
                })

            Spacer(Modifier.height(8.dp))

            ActionButton.secondaryButton(
                onClick = state.onRequestPassword,
                modifier = Modifier.fillMaxWidth(),
                labelCode = {
                    Res.string.requestPassword
                })
            // The sign-up entry is not offered on iOS
            if (PlatformType.current != PlatformType.IOS) {
                Spacer(Modifier.height(8.dp))

                ActionButton.secondaryButton(
                    onClick = state.onNavigateToSingUp,
                    modifier = Modifier.fillMaxWidth(),
                    labelCode = {
                        Res.string.signUp
                    })
            }
        })
}
