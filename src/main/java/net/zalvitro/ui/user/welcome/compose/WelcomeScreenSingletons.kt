package net.zalvitro.ui.user.welcome.compose

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows the welcome content with no-op callbacks.
 */
object WelcomeScreenSingletons {
    private fun onGetStartedClicked() { }

    private fun onSignInClicked() { }

    /**
     * Built once per process. Both callbacks do nothing, so the buttons in this content have no
     * effect.
     */
    val welcomeScreenLambda: @Composable () -> Unit = {
        WelcomeContent(
            onGetStarted = ::onGetStartedClicked,
            onSignIn = ::onSignInClicked
        )
    }
}
