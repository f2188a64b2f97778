/*
 * Holds the screen state for picking animals before weighing. It fills the shared
 * AnimalSelectionState contract for AnimalListDataWithSelection lists and adds three things: the
 * group's last-seen time, a continue callback and a weight dialog. User actions reach the owner
 * only through the lambda fields, so each value carries both the data and the handlers that change
 * it.
 */
package net.zalvitro.ui.weight

import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.flow.RfidComponent
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.list.AnimalSelectionState
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.DialogState
import net.zalvitro.ui.dialogs.FormDataDialogState

/**
 * Selection, filter and the select, unselect, select-all, deselect-all, expand-toggle and continue
 * callbacks have defaults, and those default callbacks do nothing. Species, the dialog states, the
 * sort state, both animal-click handlers, groupLastTimeSeen and the RFID component must be passed
 * in. groupLastTimeSeen may be null, and the weight dialog's form value is a nullable Int.
 */
data class WeighSelectionState(
    override val species: Species,
    override val selection: AnimalSelectionData = AnimalSelectionData(),
    override val filterState: AnimalListFilterState = AnimalListFilterState(),
    override val selectionExpanded: Boolean,
    override val confirmCancelState: ConfirmationDialogState,
    override val animalSortState: AnimalSortState,
    val groupLastTimeSeen: Instant?,
    override val onSelect: (VacaRecord) -> Unit = {},
    override val onUnSelect: (VacaRecord) -> Unit = {},
    override val onSelectAll: () -> Unit = {},
    override val onDeselectAll: () -> Unit = {},
    override val toggleSelectionExpanded: () -> Unit = {},
    val onContinue: () -> Unit = {},
    override val onSelectableAnimalClick: () -> Unit,
    override val onUnSelectableAnimalClick: () -> Unit,
    override val swipeToSelectFeatureDialogState: DialogState,
    val weightDialogState: FormDataDialogState<Int?>,
    override val rfidComponent: RfidComponent,
) : AnimalSelectionState<AnimalListDataWithSelection>
