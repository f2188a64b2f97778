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
import net.zalvitro.flow.EnabledAndDisableRfidReaderEffect
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.animal.selection.AnimalSelectionLayout
import net.zalvitro.ui.animal.selection.SelectionTitle
import net.zalvitro.ui.animal.selection.previewRfidComponent
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.composables.dialogs.previewAnimalState
import net.zalvitro.ui.composables.dialogs.previewFormDataDialogState
import net.zalvitro.ui.composables.dialogs.showTitle
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Entry point that owns the view model; the two overloads below only render the state they are
 * given.
 */
@Composable
fun WeighSelectionScreen(
    uiDiComponent: UiModule,
    title: String,
    filter: AnimalListFilter,
    animalFilterVisibility: AnimalFilterVisibility = AnimalFilterVisibility(),
) {
    // The factory runs only when no view model exists yet for this owner, so a different filter
    // passed on recomposition does not rebuild it.
    val vm = viewModel {
        createWeighSelectionViewModel(
            uiDiComponent,
            filter
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so updates are not rendered in the
    // background.
    val loadState by vm.uiState.collectAsStateWithLifecycle()
    WeighSelectionScreen(
        title = title,
        loadState = loadState,
        animalFilterVisibility = animalFilterVisibility
    )
}

/**
 * Takes state directly so it can be shown without a view model.
 */
@Composable
fun WeighSelectionScreen(
    title: String,
    loadState: LoadAndBackState<WeighSelectionState>,
    animalFilterVisibility: AnimalFilterVisibility
) {
    loadAndBackStateListScreenWithAppBar(
        loadState = loadState,
        title = {
            title
        },
        rowLambda = {},
        content = { padding, state ->
            WeighSelectionScreen(
                padding = padding,
                state = state,
                animalFilterVisibility = animalFilterVisibility
            )
        })
}

/**
 * Stateless body, so the preview can call it with sample state.
 */
@Composable
fun WeighSelectionScreen(
    padding: PaddingValues,
    state: WeighSelectionState,
    animalFilterVisibility: AnimalFilterVisibility
) {
    // The selection title is shown only on phone-enabled platforms.
    if (PlatformType.current.isPhoneEnabled()) {
        SelectionTitle(
            currentDate = state.animal
        )
    }

    // Ties the RFID reader from the state to this screen's composition.
    EnabledAndDisableRfidReaderEffect(
        readerComponent = state.rfidComponent
    )

    showTitle(
        state.formDataDialog,
        conflictMessage = stringResource(Res.string.conflict_message),
        conflictResolveLabel = stringResource(Res.string.ok)
    )

    AnimalSelectionLayout(
        values = padding,
        screenState = state,
        animalFilterVisibility = animalFilterVisibility,
        listItemHeadersTitle = remember { { data: AnimalListDataWithSelection -> data.animal.herdName } },
        onAnimalClick = { animalListData, onclick ->
            AnimalRow(
                data = animalListData,
                onClick = onclick,
                date = state.date,
                modifier = Modifier.background(AppTheme.colors.surface)
            )
        }
    )
}

@Preview
@Composable
fun WeighSelectionScreenPreview() {
    PreviewHost { sampleData ->
        WeighSelectionScreen(
            padding = PaddingValues(),
            state = previewWeighSelectionState(sampleData),
            animalFilterVisibility = AnimalFilterVisibility()
        )
    }
}

// Sample state listing every sample animal once as selected and once as unselected.
private fun previewWeighSelectionState(sampleData: SampleData): WeighSelectionState {
    val species = Species.Vacuno
    // Same animals in both lists; only the leading selection flag differs.
    val selected = SampleData.animals.map { vaca ->
        AnimalListDataWithSelection(true, vaca, "Herd", "race", false, null, null, emptyList())
    }
    val unselected = SampleData.animals.map { vaca ->
        AnimalListDataWithSelection(false, vaca, "Herd", "race", false, null, null, emptyList())
    }
    return WeighSelectionState(
        species,
        AnimalSelectionData(selected, unselected),
        selectionEnabled = true,
        confirmationDialog = ConfirmationDialogState(),
        sortState = AnimalSortState(
            AnimalSortData.initial,
            FormDataDialogState(false, AnimalSortData.initial)
        ) {},
        error = null,
        onBack = {},
        onConfirm = {},
        animal = SampleData.previewAnimalState(true),
        formDataDialog = previewFormDataDialogState(),
        rfidComponent = SampleData.previewRfidComponent()
    )
}
