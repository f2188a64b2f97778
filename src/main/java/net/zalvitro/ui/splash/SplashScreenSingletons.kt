package net.zalvitro.ui.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.ui.dialogs.ConfirmationDialogState

internal object SplashScreenSingletons {

    /**
     * Retry callback for the fixed splash state below; canRetry is false, so it does nothing.
     */
    private fun noOp() {}

    // Splash content with no job status and the recommended-update dialog shown.
    val splashScreenLambda: @Composable () -> Unit = { SplashScreen(SplashScreenState(
            jobStatus = null,
            canRetry = false,
            onRetry = remember { ::noOp },
            recommendedUpdateDialog = ConfirmationDialogState(visible = true)
        )) }
}
