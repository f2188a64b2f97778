/*
 * Bundles the species, current selection, filter, sort and dialog states, an expanded flag, an
 * RFID component and the selection callbacks into one immutable value. Being a data class, a
 * change means building a new instance, for example with copy.
 */
package net.zalvitro.ui.animal.list

import net.zalvitro.flow.RfidComponent
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.SelectionData
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.DialogState

/**
 * onContinue is the only property that does not override AnimalSelectionState, so callers reach it
 * only through this concrete type. Equality also compares the lambda fields, which are usually
 * compared by reference.
 */
data class AnimalSelectionListStateImpl<T>(
    override val species: Species,
    override val selection: SelectionData<T>,
    override val filterState: AnimalListFilterState,
    override val selectionExpanded: Boolean,
    override val confirmCancelState: ConfirmationDialogState,
    override val animalSortState: AnimalSortState,
    override val onSelect: (T) -> Unit,
    override val onUnSelect: (T) -> Unit,
    override val onSelectAll: () -> Unit,
    override val onDeselectAll: () -> Unit,
    override val toggleSelectionExpanded: () -> Unit,
    val onContinue: () -> Unit,
    override val onSelectableAnimalClick: () -> Unit,
    override val onUnSelectableAnimalClick: () -> Unit,
    override val swipeToSelectFeatureDialogState: DialogState,
    override val rfidComponent: RfidComponent,
) : AnimalSelectionState<T>
