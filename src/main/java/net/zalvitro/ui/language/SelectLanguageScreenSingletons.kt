/*
 * Exposes two composable lambdas through internal getters. One renders SelectLanguageScreen for a
 * supplied state. The other builds a preview from sample data wrapped in a LoadAndBackStates
 * controller.
 */
package net.zalvitro.ui.language

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.LoadAndBackStates

object SelectLanguageScreenSingletons {
    /**
     * This is stored once in a val, so every call to the getter returns the same lambda instance
     * rather than creating a new one.
     */
    private val languageScreenContentLambda: @Composable (
        ColumnScope.(state: SelectLanguageState) -> Unit
    ) = { state ->
        SelectLanguageScreen(state = state)
    }

    internal fun getLanguageScreenContentLambda():
            @Composable ColumnScope.(state: SelectLanguageState) -> Unit {
        return languageScreenContentLambda
    }

    private val previewLambda: @Composable () -> Unit = {
        val state = SampleData.SAMPLE.selectLanguageState()
        val controller = LoadAndBackStates.fromValue(state, {})
        SelectLanguageScreen(loadState = controller)
    }

    internal fun getPreviewLambda(): @Composable () -> Unit {
        return previewLambda
    }
}
