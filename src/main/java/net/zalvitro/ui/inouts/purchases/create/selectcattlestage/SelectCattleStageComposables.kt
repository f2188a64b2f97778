/*
 * Composable lambdas for the purchase stage-selection screen, each driven by a
 * SelectCattleStageForPurchaseState; screenContent builds a sample state and wraps it in
 * LoadAndBackStates before passing it to SelectCattleStageForPurchaseScreen.
 */
package net.zalvitro.ui.inouts.purchases.create.selectcattlestage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.LoadAndBackStates

internal object SelectCattleStageComposables {
    /**
     * Renders a single action button whose click runs the state's onConfirm callback.
     */
    val rowContent: @Composable RowScope.(SelectCattleStageForPurchaseState) -> Unit = { state ->
        ActionButton(state.onConfirm)
    }

    val stageContent: @Composable (SelectCattleStageForPurchaseState) -> Unit = { state->
        Column {}
    }

    /**
     * Builds state from SampleData.SAMPLE, with a navigate-up handler that does nothing.
     */
    val screenContent: @Composable () -> Unit = {
        val state = buildSampleState(
            SampleData.SAMPLE
        )

        SelectCattleStageForPurchaseScreen(
            LoadAndBackStates.fromValue(
                value = state,
                onNavigateUp = {},
            )
        )
    }
}
