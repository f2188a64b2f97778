/*
 * Shows a password-reminder screen with an email field, a request button and a sign-in link inside
 * a titled scaffold. The first overload gets a view model, collects its screen state and passes
 * the loaded RememberPasswordState and the navigate-up callback to the second overload. The second
 * overload only renders and forwards clicks to callbacks held in the state.
 */
package net.zalvitro.ui.user.form

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.TextActionButton
import net.zalvitro.platform.PlatformType
import net.zalvitro.platform.currentPlatform
import net.zalvitro.resources.Res
import net.zalvitro.resources.email
import net.zalvitro.resources.remember_password_title
import net.zalvitro.resources.request_password
import net.zalvitro.resources.sign_in
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.composables.loadStateLoading
import org.jetbrains.compose.resources.stringResource

@Composable
fun RememberPasswordScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model of this type is stored yet for the current
    // owner, so recompositions reuse the same instance.
    val vm = viewModel { createRememberPasswordViewModel(uiDiComponent, this) }
    // Collection pauses while the lifecycle is below STARTED; reading value here makes the screen
    // recompose on each new state.
    val loadAndBackState = vm.screenState.collectAsStateWithLifecycle().value
    // The content lambda receives the loaded RememberPasswordState as it.
    loadStateLoading(loadAndBackState.loadState) {
        RememberPasswordScreen(it, loadAndBackState.onNavigateUp)
    }
}

@Composable
fun RememberPasswordScreen(
    state: RememberPasswordState,
    onBack: () -> Unit
) {
    ScreenScaffold(
        title = stringResource(Res.string.remember_password_title),
        // Platforms other than Android have no system back, so the scaffold shows its own
        showBackButton = currentPlatform() != PlatformType.ANDROID,
        onBack = onBack,
    ) {
        val emailLabel = stringResource(Res.string.email)
        StringInputForm(
            formData = state.formDataState,
            stringField = RememberPasswordForm.email,
            label = emailLabel,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        ActionButton(
            text = stringResource(Res.string.request_password),
            onClick = { requestPassword(state) },
            modifier = Modifier.fillMaxWidth()
        )
        TextActionButton(
            onClick = state.onSignIn,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(Res.string.sign_in))
        }
    }
}

/**
 * Factory passed to viewModel, building the view model from the UI module through create.
 */
private fun createRememberPasswordViewModel(
    uiModule: UiModule,
    extras: CreationExtras
): ForgotPasswordViewModel =
    create(uiModule)

private fun requestPassword(
    state: RememberPasswordState
): Unit = state.onRequestPassword()
