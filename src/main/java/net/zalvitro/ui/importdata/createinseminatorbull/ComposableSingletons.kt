/*
 * Holds a composable lambda that renders the inseminator bull form for a given view state.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val content: @Composable ColumnScope.(CreateInseminatorBullViewState) -> Unit = { state ->
        CreateInseminatorBullFormView(state)
    }
}
