/*
 * Holds composable lambdas as object properties: a screen built from SampleData, an empty content
 * slot, and a header row with a single toggle chip that reads the state.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import androidx.compose.runtime.Composable
import net.zalvitro.resources.StringKeys
import net.zalvitro.design.components.ActionRow
import net.zalvitro.design.components.actionChipToggle
import net.zalvitro.resources.onlyCurrentlyInseminatedLabel
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.LoadAndBackStates

object InseminatedFemalesScreenSingletons {
    val screenLambda: @Composable () -> Unit = @Composable {
        // Wraps a state built from SampleData with an empty lambda, so the screen renders with no
        // view model behind it.
        InseminatedFemalesScreen(
            LoadAndBackStates.fromValue(
                sampleState(SampleData),
                {},
            ),
        )
    }

    val emptyLambda: @Composable () -> Unit = @Composable {
        // nothing
    }

    val headerActionLambda: @Composable (InseminatedFemalesState) -> Unit = @Composable { state ->
        ActionRow {
            // The checked value and the click handler both come from the state, so the chip keeps
            // no toggle state of its own.
            actionChipToggle(
                state.onlyCurrentlyInseminated,
                StringKeys.onlyCurrentlyInseminatedLabel,
                state.onToggleOnlyCurrentlyInseminated,
            )
        }
    }
}
