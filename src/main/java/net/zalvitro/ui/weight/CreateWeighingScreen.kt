/*
 * Shows the screen for creating a weighing. The entry composable gets a WeighingViewModel for the
 * current owner and collects its uiState. It then passes the current value to a stateless
 * overload. That overload hands the state to loadAndBackStateDataScreenWithList, which renders
 * each weighed animal as an AnimalRow with its weight. The top bar actions, floating button and
 * body come from CreateWeighingScreenSingletons. A preview builds the form state from sample
 * animals with empty callbacks.
 */
package net.zalvitro.ui.weight

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import kotlin.time.Clock

import kotlin.time.Instant

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.relations.WeighedAnimalData
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.text
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_weighing
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.animal.list.toListData
import net.zalvitro.ui.controllers.toLoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackState

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun CreateWeighingScreen(uiDiComponent: UiModule) {
    // The viewModel factory lambda runs only when no WeighingViewModel exists yet for this owner,
    // so recompositions reuse the same instance.
    val viewModel: WeighingViewModel = viewModel { createWeighingViewModel(uiDiComponent) }
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // this screen.
    val loadingState = extractLoadingState(model = viewModel.uiState.collectAsStateWithLifecycle())
    CreateWeighingScreen(loadingState = loadingState)
}

@Composable
fun CreateWeighingScreen(loadingState: LoadAndBackState<WeighingFormState>) {
    loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res.string.create_weighing) },
        topBarActions = CreateWeighingScreenSingletons.rowLambda,
        listItems = { state ->
            itemsWithDivider(state.items, separators = true) { item ->
                AnimalRow(item.toListData()) {
                    // Shows the weight as the bare number from toString, for example 120.
                    text(null, item.weight.toString())
                }
            }
        },
        floatingActionButton = CreateWeighingScreenSingletons.stateLambda,
        body = CreateWeighingScreenSingletons.columnLambda
    )
}

@Preview
@Composable
fun CreateWeighingScreenPreview() {
    PreviewHost {
        CreateWeighingScreen(
            loadingState = run {
                // Sample animals with increasing weights for the preview
                val weighedData = SampleData.sampleVacas.mapIndexed { index, vaca ->
                    WeighedAnimalData(
                        vaca,
                        "Herd",
                        "race",
                        false,
                        null,
                        null,
                        emptyList(),
                        index * 20 + 100,
                        Clock.System.now()
                    )
                }
                // Weights follow index * 20 + 100, so the first three animals weigh 100, 120 and
                // 140. The summary counts the same animals, and the empty trailing lambda makes
                // the wrapped state's action do nothing.
                WeighingFormState(
                    model = Species.Vacuno,
                    date = null,
                    items = weighedData,
                    summary = GroupedCattleCount(weighedData.map { it.vaca }),
                    settings = ConfirmationDialogState(),
                    onDateChanged = { _ -> },
                    onAddWeights = {},
                    onSave = {},
                    onCancel = {}
                ).toLoadAndBackState {}
            }
        )
    }
}

/**
 * Reading value during composition subscribes the caller to later state changes.
 */
private fun extractLoadingState(model: State<LoadAndBackState<WeighingFormState>>) = model.value
