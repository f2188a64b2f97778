/*
 * Shows a list of animals to pick for weighing. The first overload gets a view model built from
 * the UiModule and filter, and collects its state. It passes that state to the second overload,
 * which hands it to LoadAndBackStateCustomScreen with the title, the top bar actions and a body
 * lambda. That body calls the third overload with the padding and the unwrapped
 * WeighSelectionState. The third overload draws the optional title, the RFID effect, the weight
 * dialog and the selection list. The preview calls the third overload directly with a hand-built
 * state.
 */
package net.zalvitro.ui.weight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.models.enums.Species
import net.zalvitro.platform.PlatformType
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflict_message
import net.zalvitro.resources.ok
import net.zalvitro.resources.dismiss
import net.zalvitro.flow.EnabledAndDisableRfidReaderEffect
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.animal.list.AnimalSelectionLayout
import net.zalvitro.ui.animal.list.toListData
import net.zalvitro.ui.animal.selection.SelectionTitle
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.DialogState
import net.zalvitro.ui.dialogs.MyFormInputDialog
import net.zalvitro.ui.input.doubleInput
import kotlin.math.roundToInt
import net.zalvitro.flow.RfidComponent
import net.zalvitro.resources.weight_label
import net.zalvitro.ui.composables.LoadAndBackStateCustomScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun WeighSelectionScreen(
    uiDiComponent: UiModule,
    title: String,
    filter: AnimalListFilter,
    animalFilterVisibility: AnimalFilterVisibility = AnimalFilterVisibility(),
) {
    // The initializer runs only when no view model of this type exists yet for the current owner.
    // A later recomposition with a different filter reuses the existing view model and does not
    // rebuild it.
    val vm = viewModel {
        createWeighSelectionViewModel(
            uiDiComponent,
            filter
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so the screen keeps the last value
    // it received until collection resumes.
    val loadState by vm.state.collectAsStateWithLifecycle()
    WeighSelectionScreen(
        title = title,
        loadState = loadState,
        animalFilterVisibility = animalFilterVisibility
    )
}

@Composable
fun WeighSelectionScreen(
    title: String,
    loadState: LoadAndBackState<WeighSelectionState>,
    animalFilterVisibility: AnimalFilterVisibility
) {
    // The wrapper receives the whole LoadAndBackState. It invokes the body only with a
    // WeighSelectionState and the padding it computes, so the body never deals with the load
    // wrapper itself.
    LoadAndBackStateCustomScreen(
        loadState = loadState,
        topBarTitle = {
            title
        },
        topBarActions = WeighSelectionScreenSingletons.rowLambda,
        body = { padding, state ->
            WeighSelectionScreen(
                padding = padding,
                state = state,
                animalFilterVisibility = animalFilterVisibility
            )
        })
}

@Composable
fun WeighSelectionScreen(
    padding: PaddingValues,
    state: WeighSelectionState,
    animalFilterVisibility: AnimalFilterVisibility
) {
    // The date title appears only on platforms where isPhoneEnabled is true. Elsewhere
    // groupLastTimeSeen is still passed to every row below.
    if (PlatformType.current.isPhoneEnabled()) {
        SelectionTitle(
            currentDate = state.groupLastTimeSeen
        )
    }

    // Receives the state's RfidComponent, which exposes enable and disable, as the preview's stub
    // implements.
    EnabledAndDisableRfidReaderEffect(
        rfidComponent = state.rfidComponent
    )

    // The weight of the animal just picked, kept in whole kilos (a typed decimal is rounded); confirming stores it,
    // and so selects the animal.
    MyFormInputDialog(
        state.weightDialogState,
        dialogTitle = stringResource(Res.string.conflict_message),
        confirmText = stringResource(Res.string.ok),
        dismissText = stringResource(Res.string.dismiss),
    ) { weight, setWeight ->
        doubleInput(weight?.toDouble(), { typed -> setWeight { typed?.roundToInt() } }, stringResource(Res.string.weight_label))
    }

    // The same WeighSelectionState supplies both the selection data and the click callbacks. The
    // animalToName lambda is remembered so each recomposition passes the same instance. It keys
    // each animal by vaca.id. Each row converts its item with toListData and reads its selected
    // flag from the item itself.
    AnimalSelectionLayout(
        listPadding = padding,
        selectionState = state,
        filterVisibility = animalFilterVisibility,
        animalToName = remember { { data: AnimalListDataWithSelection -> data.vaca.id } },
        rowContent = { animalListData, onclick ->
            AnimalRow(
                animalListData = animalListData.toListData(),
                selected = animalListData.selected,
                onClick = onclick,
                groupLastSeenTime = state.groupLastTimeSeen,
                modifier = Modifier.background(AppTheme.colors.surface)
            )
        }
    )
}

/**
 * Skips the view model and the load wrapper entirely, rendering only the body from a fixed state.
 */
@Preview
@Composable
fun WeighSelectionScreenPreview() {
    PreviewHost {
        WeighSelectionScreen(
            padding = PaddingValues(),
            state = previewWeighSelectionState(SampleData),
            animalFilterVisibility = AnimalFilterVisibility()
        )
    }
}

// Sample state listing every sample animal once as selected and once as unselected.
private fun previewWeighSelectionState(sampleData: SampleData): WeighSelectionState {
    val species = Species.Vacuno
    // Both lists are built from the same sample animals. With three sample animals,
    // AnimalSelectionData gets three selected and three unselected entries, each with the same
    // herd and race text.
    val selected = SampleData.sampleVacas.map { vaca ->
        AnimalListDataWithSelection(true, vaca, "Herd", "race", false, null, null, emptyList())
    }
    val unselected = SampleData.sampleVacas.map { vaca ->
        AnimalListDataWithSelection(false, vaca, "Herd", "race", false, null, null, emptyList())
    }
    // The weight dialog starts closed with a null weight, and every callback here is a no-op. The
    // RFID stub's enable and disable do nothing, so the reader effect has no outside result in the
    // preview.
    return WeighSelectionState(
        species,
        AnimalSelectionData(selected, unselected),
        selectionExpanded = true,
        confirmCancelState = ConfirmationDialogState(),
        animalSortState = AnimalSortState(
            AnimalSortData.DEFAULT,
            FormDataDialogState(false, AnimalSortData.DEFAULT)
        ) {},
        groupLastTimeSeen = null,
        onSelectableAnimalClick = {},
        onUnSelectableAnimalClick = {},
        swipeToSelectFeatureDialogState = DialogState(false) {},
        weightDialogState = FormDataDialogState(false, null),
        rfidComponent = object : RfidComponent { override fun enable() {}; override fun disable() {} }
    )
}
