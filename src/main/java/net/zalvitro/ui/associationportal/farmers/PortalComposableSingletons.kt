package net.zalvitro.ui.associationportal.farmers

import androidx.compose.runtime.Composable
import net.zalvitro.ui.controllers.state.fromNonLoadingNonErrorState

internal object PortalComposableSingletons {
    /**
     * Renders the screen with an empty list and no-op callbacks, so it needs no view model or
     * database.
     */
    val screenLambda: @Composable () -> Unit = {
        UnconsolidatedBirthsScreen(
            fromNonLoadingNonErrorState(
                UnconsolidatedBirthsScreenState(
                    listOf(),
                    ::ignoreString,
                ),
                ::ignoreUnit,
            ),
        )
    }

    private fun ignoreUnit() {}
    private fun ignoreString(id: String) {
    }
}
