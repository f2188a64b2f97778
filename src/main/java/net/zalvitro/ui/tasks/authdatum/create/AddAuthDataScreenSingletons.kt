/*
 * Supplies the add-credential screen's body lambda and two previews that render the screen from
 * sample data. Each preview builds a view state with createViewState, wraps it in
 * LoadAndBackStates.fromValue with a no-op up-navigation handler, and passes it to
 * AddAuthDataScreen. The two previews differ only in verification state.
 */
package net.zalvitro.ui.tasks.authdatum.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.zalvitro.jcyl.VerificationState
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.tasks.authdatum.screen.AuthDatumFormBody
import net.zalvitro.ui.tasks.authdatum.screen.AuthDatumViewState

internal object AddAuthDataScreenSingletons {

    // Shows the certificate screen when a certificate is present, otherwise the plain form body
    internal val addAuthDataScreenLambda: @Composable ColumnScope.(AuthDatumViewState)
    -> Unit = { viewState -> viewState.certificate?.run { AddAuthDataSteps(viewState, this) } ?: AuthDatumFormBody(viewState) }

    @Preview(showBackground = true)
    @Composable
    private fun SelectorPreview() {
        // Builds the sample state in the not-verified case, passing null to NotVerifiedState.
        val authDatumViewState: AuthDatumViewState = createViewState(
            sampleData = SampleData.SAMPLE,
            verification = VerificationState.NotVerifiedState(null)
        )

        AddAuthDataScreen(
            LoadAndBackStates.fromValue(
                value = authDatumViewState,
                onNavigateUp = ::ignoreSelection
            )
        )
    }

    @Preview(showBackground = true)
    @Composable
    private fun NamePreview() {
        // Builds the verified case with a fixed placeholder holder name.
        val authDatumViewState: AuthDatumViewState = createViewState(
            sampleData = SampleData.SAMPLE,
            verification = VerificationState.VerifiedState(
                holder = "NAME SURNAME"
            )
        )

        AddAuthDataScreen(
            LoadAndBackStates.fromValue(
                value = authDatumViewState,
                onNavigateUp = ::ignoreNameClick
            )
        )
    }

    /**
     * Empty handlers passed by reference as onNavigateUp, so navigating up in a preview does
     * nothing.
     */
    private fun ignoreSelection() = Unit
    private fun ignoreNameClick() = Unit

    /**
     * Wraps the private preview so other code in the module can run it as a composable.
     */
    internal val selectorPreviewLambda: @Composable () -> Unit = { SelectorPreview() }

    internal val namePreviewLambda: @Composable () -> Unit = { NamePreview() }
}
