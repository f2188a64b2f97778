/*
 * Bundles the update-animal form with the dropdown states and callbacks that the form view needs,
 * and re-exposes some of them under other names. Edits go through onUpdateValues, which takes a
 * function from the current form to a new one rather than a finished form.
 */
package net.zalvitro.ui.animal.form

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * onSave defaults to a no-op, so a state built without it still renders but saving does nothing.
 */
data class UpdateAnimalFormViewState(
    val form: UpdateAnimalForm,
    val isDisplayAvailableEartags: Boolean,
    val species: Species,
    val raceSelectInputState: SelectInputState<Race>,
    val selectFatherInputState: SelectInputState<AnimalListData>,
    val availableCodeSelectInputState: SelectInputState<AvailableCode>,
    val onUpdateValues: ((UpdateAnimalForm) -> UpdateAnimalForm) -> Unit,
    val onSave: () -> Unit = {},
    val onSelectAvailableCode: (String) -> Unit,
) {
    // The names the form view reads these by: each edit is a copy of the form made on it.
    val scanValueSetter: (UpdateAnimalForm.() -> UpdateAnimalForm) -> Unit get() = onUpdateValues
    // Returns the same form object as form.
    val stabilityFlags: UpdateAnimalForm get() = form
    val useAvailableCode: Boolean get() = isDisplayAvailableEartags
    val fatherSelectInputState: SelectInputState<AnimalListData> get() = selectFatherInputState
}
