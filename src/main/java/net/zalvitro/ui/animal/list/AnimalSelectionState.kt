package net.zalvitro.ui.animal.list

import net.zalvitro.flow.RfidComponent
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.SelectionData
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.DialogState

/**
 * Inputs and callbacks for an animal selection screen. T is the item type that repository holds
 * and that onItemSelected and onItemRemoved receive, so both callbacks work on the same items the
 * list shows.
 */
interface AnimalSelectionState<T> {
    val species: Species
    val selection: SelectionData<T>
    val filterState: AnimalListFilterState
    val selectionExpanded: Boolean
    val confirmCancelState: ConfirmationDialogState
    val animalSortState: AnimalSortState
    val onSelect: (T) -> Unit
    val onUnSelect: (T) -> Unit
    val onSelectAll: () -> Unit
    val onDeselectAll: () -> Unit
    val toggleSelectionExpanded: () -> Unit
    val onSelectableAnimalClick: () -> Unit
    val onUnSelectableAnimalClick: () -> Unit
    val swipeToSelectFeatureDialogState: DialogState
    val rfidComponent: RfidComponent
}
