/*
 * Holds one composable lambda that renders the births screen content with an empty list, built
 * directly as a loaded state instead of coming from a view model.
 */
package net.zalvitro.ui.associationportal.farmers

import androidx.compose.runtime.Composable
import net.zalvitro.ui.controllers.LoadAndBackStates.fromValue as fromNonLoadingNonErrorState

internal object PortalComposableSingletons {
    /**
     * Both callbacks the state needs, the row action and fromValue's second argument, are filled
     * by the do-nothing functions below.
     */
    val screenLambda: @Composable () -> Unit = {
        AssociationPortalUnconsolidatedBirthsScreenContent(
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
