package net.zalvitro.ui.animal.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton

internal object AnimalSelectionSingletons {
    /**
     * One shared lambda; the RowScope argument is ignored and only state.onContinue is rendered as a
     * button.
     */
    val contentLambda: @Composable (RowScope, AnimalSelectionListState) -> Unit =
        { _, state ->
            ActionButton(state.onContinue)
        }
}
