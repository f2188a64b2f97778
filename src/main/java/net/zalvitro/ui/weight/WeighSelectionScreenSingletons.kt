/*
 * Holds two composable lambdas, each created once as a val of a singleton object: a RowScope
 * lambda showing a continue button tied to onContinue, and a preview lambda rendering
 * WeighSelectionScreenPreview.
 */
package net.zalvitro.ui.weight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ContinueButton
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.controllers.fromValue

/** Composable lambdas shared by the weigh selection screen. */
internal object WeighSelectionScreenSingletons {
    val rowLambda: @Composable (RowScope.(WeighSelectionState) -> Unit) =
        @Composable { RowContent(it) }

    @Composable
    private fun RowScope.RowContent(state: WeighSelectionState) {
        ContinueButton(state.onContinue)
    }

    val previewLambda: @Composable () -> Unit =
        @Composable { PreviewContent() }

    @Composable
    private fun PreviewContent() {
        WeighSelectionScreenPreview()
    }
}
