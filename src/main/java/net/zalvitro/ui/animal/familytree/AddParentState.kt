/*
 * Snapshot that the add-parent screen renders. It holds the dialog's form state, the race and
 * animal selector states, and two callbacks that feed race and animal choices back into
 * AddParentViewModel.
 */
package net.zalvitro.ui.animal.familytree

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Race
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

data class AddParentState (
	val dialogState: FormDataDialogState<AddParentFormData>,
	val raceSelectState: SelectInputState<Race>,
	val pickerState: SelectInputState<AnimalListData>,
	val onRaceSelected: (String?) -> Unit,
	val onAnimalPicked: (AnimalListData) -> Unit
)
