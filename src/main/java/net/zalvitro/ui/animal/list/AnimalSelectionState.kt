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
    val animal: Species
    val repository: SelectionData<T>
    val listState: AnimalListFilterState
    val isLoading: Boolean
    val selectionHandler: ConfirmationDialogState
    val filterState: AnimalSortState
    val onItemSelected: (T) -> Unit
    val onItemRemoved: (T) -> Unit
    val onRefresh: () -> Unit
    val onConfirm: () -> Unit
    val onDismiss: () -> Unit
    val onBack: () -> Unit
    val onOpenSettings: () -> Unit
    val permissions: DialogState
    val preferences: RfidComponent
}
