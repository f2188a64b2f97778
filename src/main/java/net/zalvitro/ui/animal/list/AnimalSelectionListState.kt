/*
 * Holds immutable screen state for choosing animals of one species from a list: the selection,
 * filter and sort state, dialog states, RFID component and the callbacks the UI invokes. It
 * implements AnimalSelectionState over AnimalListDataWithSelection and adds groupLastTimeSeen and
 * onContinue, which the interface does not declare.
 */
package net.zalvitro.ui.animal.list

import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.flow.RfidComponent
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.DialogState

/**
 * Callbacks left unset default to empty lambdas and do nothing, but both animal-click handlers,
 * the dialog states and rfidComponent have no default and must be passed.
 */
data class AnimalSelectionListState(
    override val species: Species,
    override val selection: AnimalSelectionData = AnimalSelectionData(),
    override val filterState: AnimalListFilterState  = AnimalListFilterState(),
    override val selectionExpanded: Boolean,
    override val confirmCancelState: ConfirmationDialogState,
    override val animalSortState: AnimalSortState,
    val groupLastTimeSeen: Instant?,
    override val onSelect:(VacaRecord)-> Unit = {},
    override val onUnSelect:(VacaRecord)-> Unit = {},
    override val onSelectAll: () -> Unit = {},
    override val onDeselectAll: () -> Unit = {},
    override val toggleSelectionExpanded: () -> Unit = {},
    val onContinue:() -> Unit = {},
    override val onSelectableAnimalClick: () -> Unit,
    override val onUnSelectableAnimalClick: () -> Unit,
    override val swipeToSelectFeatureDialogState: DialogState,
    override val rfidComponent: RfidComponent
): AnimalSelectionState<AnimalListDataWithSelection>
