/*
 * Shows a list screen where each animal in a purchase or import gets a card with its code and a
 * required cattle-stage picker. The stateful overload gets its view model from the UiModule,
 * passing the destination exploitation id. It collects the load-and-back state and hands it to the
 * stateless overload, which renders through loadAndBackStateListScreenWithAppBar. Stage picks
 * travel from each card back through the state's onStageChanged callback. The sample builder and
 * preview supply fixed animals and no-op callbacks.
 */
package net.zalvitro.ui.inouts.purchases.create.selectcattlestage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.animal_identifier
import net.zalvitro.resources.cattle_stage
import net.zalvitro.resources.select_cattle_stage_title
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.stages.selectCattleStageInput
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * UI layer for the selection of the cattle stage for a purchase or import
 */
@Composable
fun SelectCattleStageForPurchaseScreen(
    uiDiComponent: UiModule,
    destinationExploitationId: String? = null,
) {
    // The factory lambda runs only when no view model exists yet for this owner, so recompositions
    // reuse the same instance even if destinationExploitationId later changes.
    val viewModel = viewModel {
        uiDiComponent.createViewModel(destinationExploitationId)
    }
    // Collection pauses while the lifecycle is below STARTED, so no state updates are processed in
    // the background.
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()

    SelectCattleStageForPurchaseScreen(loadState)
}

@Composable
fun SelectCattleStageForPurchaseScreen(
    loadState: LoadAndBackState<SelectCattleStageForPurchaseState>,
) {
    // The state object reaches listItems as a lambda argument, and each animal's card gets both
    // its form data and that whole state.
    loadAndBackStateListScreenWithAppBar(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.select_cattle_stage_title) },
        listItems = { state ->
            itemsWithDivider(state.animals) { animal ->
                AnimalFormCard(animal, state)
            }
        },
        topBarActions = SelectCattleStageComposables.rowContent,
    )
}

@Composable
fun AnimalFormCard(
    animal: PurchasedOrImportedAnimalFormData,
    state: SelectCattleStageForPurchaseState,
) {
    // The stage is null when the map has no entry for this animal's code; animals sharing a code
    // would share one stage.
    val stage = state.stages[animal.code]
    FormContainer(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.medium),
    ) {
        InfoRow(stringResource(Res.string.animal_identifier), animal.code)
        selectCattleStageInput(
            stage,
            stringResource(Res.string.cattle_stage),
            {
                // Null selections are ignored, so a stage that is already set cannot be cleared
                // from this card.
                if (it != null) {
                    state.onStageChanged(animal.code, it)
                }
            },
            required = true,
        )
    }
}

/**
 * Every sample code has a matching key in stages, so each preview card shows a chosen stage.
 */
internal fun buildSampleState(sampleData: SampleData): SelectCattleStageForPurchaseState {
    val animals = listOf(
        PurchasedOrImportedAnimalFormData(code = "ES12345678"),
        PurchasedOrImportedAnimalFormData(code = "ES87654321"),
        PurchasedOrImportedAnimalFormData(code = "ES11111111"),
    )

    val stages = mapOf(
        "ES12345678" to Stage.ADULT,
        "ES87654321" to Stage.CALF,
        "ES11111111" to Stage.ADULT,
    )

    return SelectCattleStageForPurchaseState(
        animals = animals,
        stages = stages,
        onStageChanged = { _, _ -> },
        onConfirm = {},
        onCancel = {},
    )
}

@Preview
@Composable
private fun SelectCattleStageForPurchaseScreenPreview() {
    PreviewHost {
        SelectCattleStageForPurchaseScreen(LoadAndBackStates.fromValue(buildSampleState(SampleData), {}))
    }
}
