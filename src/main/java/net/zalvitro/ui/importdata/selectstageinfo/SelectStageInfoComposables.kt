/*
 * Exposes the stage-info screen as composable lambdas. stageInfoLambda unpacks a
 * SelectStageInfoState into SelectStageInfoScreenData, and previewLambda renders the same screen
 * with fixed sample values.
 */
package net.zalvitro.ui.importdata.selectstageinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.SampleData

object SelectStageInfoComposables {
    /**
     * It needs a ColumnScope receiver, so callers must invoke it inside a Column. It passes all
     * four state fields through unchanged.
     */
    val stageInfoLambda: @Composable ColumnScope.(SelectStageInfoState) -> Unit = { state ->
        SelectStageInfoScreenData(
            species = state.species,
            farmSpecieSettings = state.farmSpecieSettings,
            formState = state.formState,
            onContinue = state.onContinue,
        )
    }

    // Preview content built from sample data
    val previewLambda: @Composable () -> Unit = {
        SelectStageInfoScreenData(
            species = Species.Vacuno,
            farmSpecieSettings = SampleData.farmSpecieSettings,
            formState = SampleData.withClickHandler(ImportExcelDataForm()),
            onContinue = {},
        )
    }
}
