/*
 * Immutable snapshot of the child form's values, select-input states and callbacks, handed to the
 * screen that renders it.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * onUpdate takes a function from the current form to a new one rather than a finished form;
 * onCreate defaults to doing nothing.
 */
data class ChildFormViewState(
    val form: AnimalDetails,
    val isDisplayAvailableEartags: Boolean,
    val species: Species,
    val raceSelectInputState: SelectInputState<Race>,
    val selectFatherInputState: SelectInputState<AnimalListData>,
    val availableCodeSelectInputState: SelectInputState<AvailableCode>,
    val onUpdate: (
        (form: AnimalDetails) -> AnimalDetails,
    ) -> Unit,
    val onCreate: () -> Unit = {},
    val onSelectAvailableCode: (eartag: String) -> Unit,
)
