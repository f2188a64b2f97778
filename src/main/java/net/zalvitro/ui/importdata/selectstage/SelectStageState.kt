/*
 * Holds one immutable snapshot of the screen where animals to import are chosen for a stage. It
 * carries the species, the current selection, the filter, sort and dialog states, and the
 * callbacks the screen calls on user actions. Because it implements AnimalSelectionState over
 * AnimalToImport, shared selection UI can drive it. Stage, farmSpecieSettings and onContinue sit
 * outside that interface.
 */
package net.zalvitro.ui.importdata.selectstage

import net.zalvitro.flow.RfidComponent
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.animal.list.AnimalSelectionState
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.DialogState
import net.zalvitro.ui.importdata.excel.SelectStageAnimalData
import net.zalvitro.ui.importdata.animal2.AnimalToImport

/**
 * As a data class it compares its lambda fields in equals as well. An onDeselectAll that is left
 * out falls back to a no-op.
 */
data class SelectStageState(
    val stage: Stage,
    override val species: Species,
    override val selection: SelectStageAnimalData,
    override val filterState: AnimalListFilterState,
    override val selectionExpanded: Boolean,
    override val confirmCancelState: ConfirmationDialogState,
    override val animalSortState: AnimalSortState,
    val farmSpecieSettings: FarmSpecieSettings?,
    override val onSelect: (AnimalToImport) -> Unit,
    override val onUnSelect: (AnimalToImport) -> Unit,
    override val onSelectAll: () -> Unit,
    override val onDeselectAll: () -> Unit = {},
    override val toggleSelectionExpanded: () -> Unit,
    val onContinue: () -> Unit,
    override val onSelectableAnimalClick: () -> Unit,
    override val onUnSelectableAnimalClick: () -> Unit,
    override val swipeToSelectFeatureDialogState: DialogState,
    override val rfidComponent: RfidComponent
) : AnimalSelectionState<AnimalToImport>
