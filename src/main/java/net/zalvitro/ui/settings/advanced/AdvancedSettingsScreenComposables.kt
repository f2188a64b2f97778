/*
 * Exposes the advanced settings screen as composable values. One draws a supplied state inside a
 * caller's column, and the other draws it from sample preview data.
 */
package net.zalvitro.ui.settings.advanced

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.fromValue

object AdvancedSettingsScreenComposables {

    /**
     * The caller supplies both the column receiver and the state to render.
     */
    val screenLambda: @Composable ColumnScope.(AdvancedSettingsState) -> Unit = { state ->
        AdvancedSettingsScreen(state)
    }

    // Preview content built from sample data with a no-op back action
    val previewLambda: @Composable () -> Unit = {
        AdvancedSettingsScreen(SampleData.SAMPLE.previewAdvancedSettingsState().fromValue({}))
    }
}
