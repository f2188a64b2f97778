/*
 * Provides the animal list screen in two layers. The first composable obtains a view model built
 * from the module, base filter and sort, and collects its state with lifecycle awareness. It then
 * passes that state's load state to the second composable. The second composable draws everything
 * from the loaded AnimalListState and the callbacks it carries: search, sort button and dialog,
 * filter bar, selection bar, and rows interleaved with dividers.
 */
package net.zalvitro.ui.animal.list2

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.ScaffoldStability
import net.zalvitro.flow.EnabledAndDisableRfidReaderEffect
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.animal.animal
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.filter.AnimalListFilterBarView
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.list.sort.AnimalSortDataFormDialog
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.animal.list2.sort.getSortIcon
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createViewModelState
import net.zalvitro.ui.base.toIconSource
import net.zalvitro.ui.composables.LoadStateListScreenWithSearch
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * Stateful entry point that wires the view model to the stateless overload below.
 */
@Composable
fun AnimalListScreen(
    uiModule: UiModule,
    baseAnimalsFilter: AnimalListFilter,
    defaultSort: AnimalSortData? = AnimalSortData.createDefault(),
    titleSuffix: String,
    filterVisibility: AnimalFilterVisibility,
    onOpenDrawer: () -> Unit,
    considerFilteredEntities: Boolean = false
) {

    // viewModel only runs the initializer when the owner has no instance yet, so later changes to
    // baseAnimalsFilter or defaultSort do not rebuild it.
    val viewModel: StateViewModel<LoadAndBackState<AnimalListState>> = viewModel(
        initializer = {
            createViewModelState { scope ->
                createAnimalListViewModel(uiModule, scope, baseAnimalsFilter, defaultSort ?: AnimalSortData.createDefault())
            }
        }
    )

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // screen.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

    AnimalListScreen(
        listName = titleSuffix,
        loadState = uiState.loadState,
        animalFilterVisibility = filterVisibility,
        onToggleDrawer = onOpenDrawer,
        includeArchiveDate = considerFilteredEntities
    )
}

/**
 * Holds no view model, so it renders only from loadState and the callbacks carried inside it.
 */
@Composable
fun AnimalListScreen(
    listName: String,
    loadState: UiRequest<AnimalListState>,
    animalFilterVisibility: AnimalFilterVisibility,
    onToggleDrawer: () -> Unit,
    includeArchiveDate: Boolean = false,
) {

    // state is null while loadState has no value, so the RFID effect and sort dialog are left out
    // until then.
    val state = loadState.valueOrNull()

    if (state != null) {
        EnabledAndDisableRfidReaderEffect(rfidComponent = state.rfidComponent)
        AnimalSortDataFormDialog(state = state.animalSortState.dialogState, includeArchiveDate = includeArchiveDate)
    }


    // With three animals and listName "Herd" the title is "Herd (3)", while nothing is loaded it
    // is "Herd ()".
    val title = "$listName (${state?.animals?.size?.toString() ?: ""})"

    // The lambdas receive the loaded AnimalListState, and the search field is off in selection
    // mode.
    LoadStateListScreenWithSearch(
        loadState = loadState,
        title = title,
        getTitle = { it.animalListFilter.filter.text.text },
        getSubtitle = { it.animalListFilter.filter.text.id },
        getSearch = { animalState, query ->
            animalState.animalListFilter.callbacks.onSetStringFilter(query)
        },
        isSearchEnable = { searchState ->
            !searchState.selectionState.isSelectionMode
        },
        getFloatingButton = {

            val sortData = it.animalSortState.sortData

            ScaffoldStability(
                sortAscending = sortData.ascending,
                sortMode = if (sortData.sortAttribute == SortAttribute.DEFAULT) null else getSortIcon(sortData.sortAttribute).toIconSource(),
                onDismiss = it.animalSortState.onShowDialog
            )
        },
        onToggleDrawer = onToggleDrawer,
        getBottomBar = {
            AnimalListFilterBarView(
                state = it.animalListFilter,
                animalFilterVisibility = animalFilterVisibility
            )
        },
        getSelectionBar = {
            val selectionState = state?.selectionState

            if(selectionState?.selectedIds?.isNotEmpty() == true) {

                // Each operation becomes a selection bar action that runs through
                // onExecuteOperation.
                val actions = buildListItems(selectionState.operations, selectionState.onExecuteOperation)

                AnimalSelectionBar(
                    selectionCount = selectionState.selectedIds.size,
                    items = actions,
                    endSelection = selectionState.cancelSelection
                )


            }
        },
        loadItems = { animalState ->

            val animals = animalState.animals
            val useListDivider = true

            // Even indices show the animals, odd indices the dividers between them
            items(
                count = atLeast(animals.size * 2 - 1, 0),
                key = null
            ){ index ->
                if (index % 2 != 0) {
                    if (useListDivider) {
                        ListDivider()
                    } else {
                        HorizontalDivider()
                    }
                } else {
                    // Index 4 maps to animals[2], and a list of 3 animals yields 5 slots, with
                    // dividers at indices 1 and 3.
                    val item = animals[index / 2]
                    // A click opens the animal by id, while onSelect toggles its id in the
                    // selection.
                    AnimalRow(
                        animalListData = item,
                        selected = animalState.isSelected(item),
                        onClick = { animalState.onShowAnimal(item.animal.id) },
                        onSelect = { animalState.selectionState.onToggleSelection(item.animal.id) },
                        selectionMode = animalState.selectionState.isSelectionMode
                    )
                }
            }
        }
    )
}
