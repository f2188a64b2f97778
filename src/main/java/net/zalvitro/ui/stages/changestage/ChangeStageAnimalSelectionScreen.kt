/*
 * Opens the shared animal selection screen for moving animals into newStage. The title comes from
 * ChangeStageUseCase, the list starts filtered to the stages in previousStages, the filter offers
 * only selectableStages, and a Next button is shown.
 */
package net.zalvitro.ui.stages.changestage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.events2.previousStages
import net.zalvitro.events2.selectableStages
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.AnimalSelectionScreen
import net.zalvitro.ui.base.resolve
import net.zalvitro.ui.stages.CattleStageResources

/**
 * Provides animal filter data for the stage-specific ChangeStage selection screen.
 */
@Composable
fun ChangeStageAnimalSelectionScreen(
    uiDiComponent: UiModule,
    newStage: Stage,
) {
    val title = ChangeStageUseCase.stageTitle(newStage)

    // Keyed on newStage, so the filter object is rebuilt only when the stage changes and is kept
    // across other recompositions.
    val initialFilter = remember(newStage) {
        AnimalListFilter(stages = newStage.previousStages)
    }

    val filterVisibility = remember(newStage) {
        // toList turns selectableStages into the list that AnimalFilterVisibility takes.
        AnimalFilterVisibility(onlyValidStages = newStage.selectableStages.toList())
    }

    AnimalSelectionScreen.ShowAnimalSelectionScreen(
        uiModule = uiDiComponent,
        selectionModeLabel = CattleStageResources.toUiStringResource(newStage).resolve(),
        pageTitle = title,
        initialFilter = initialFilter,
        filterVisibility = filterVisibility,
        showNextButton = true,
    )
}
