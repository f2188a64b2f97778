/*
 * Renders the startup splash screen. The stateful overload gets a StartupViewModel through the
 * viewModel factory using the UI module, collects its state flow with lifecycle awareness and
 * passes each snapshot to the stateless overload. The stateless overload centres a column holding
 * the logo, the current job's title and description, and a retry button that appears only when the
 * state allows it. Next to that column it draws a confirmation dialog for a recommended update,
 * driven by the state's dialog holder. A preview renders this with the dialog state set to true
 * and no job status.
 */
package net.zalvitro.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.recommended_update_confirm
import net.zalvitro.resources.recommended_update_dismiss
import net.zalvitro.resources.recommended_update_message
import net.zalvitro.resources.recommended_update_title
import net.zalvitro.resources.retry
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState

@Composable
fun SplashScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no StartupViewModel exists yet for the current owner, so
    // create receives the module once and later recompositions reuse the same instance.
    val viewModel: StartupViewModel = viewModel {
        create(uiDiComponent)
    }
    // Collection pauses while the lifecycle is below started, so the screen gets no new state in
    // the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    SplashScreen(state)
}

@Composable
fun SplashScreen(state: SplashScreenState) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                AppIcons.appLogo.imageVector,
                contentDescription = "",
                modifier = Modifier.size(200.dp)
            )

            // If the job status or its title is null, an empty string is rendered instead of
            // skipping the text.
            val title = state.jobStatus?.title?.asString() ?: ""

            AppText(title)

            val description = state.jobStatus?.description?.asString() ?: ""

            Text(
                text = description,
            )
            // When canRetry is false the retry button is left out entirely rather than disabled,
            // and a click calls the state's onRetry directly.
            if (state.canRetry) {
                ActionButton(
                    text = stringResource(Res.string.retry),
                    onClick = state.onRetry
                )
            }
        }
    }

    // Emitted after the Box at the same level, so the dialog is not placed inside the centred
    // column.
    MyConfirmationAlertDialogWState(
        state = state.recommendedUpdateDialog,
        dialogTitle = stringResource(
            Res.string.recommended_update_title
        ),
        dialogText = stringResource(
            Res.string.recommended_update_message
        ),
        confirmText = stringResource(
            Res.string.recommended_update_confirm
        ),
        dismissText = stringResource(
            Res.string.recommended_update_dismiss
        ),
    )
}

@Preview
@Composable
private fun SplashScreenRecommendedUpdatePreview() =
    PreviewHost {
        // This preview passes ConfirmationDialogState(true) instead of the default that
        // SplashScreenState supplies, with an empty title and description.
        SplashScreen(
            SplashScreenState(
                jobStatus = null,
                canRetry = false,
                onRetry = {},
                recommendedUpdateDialog = ConfirmationDialogState(true),
            )
        )
    }
