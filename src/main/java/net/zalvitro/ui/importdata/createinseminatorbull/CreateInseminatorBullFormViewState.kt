package net.zalvitro.ui.importdata.createinseminatorbull

import app.form.FormDataState
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * onCreate defaults to a no-op, so the state can be built before a save handler is attached.
 */
data class CreateInseminatorBullFormViewState(
    val form: FormDataState<CreateInseminatorBullFormData>,
    val raceSelectInputState: SelectInputState<Race>,
    val species: Species,
    val onCreate: () -> Unit = {},
)

/** The name the view model and the form view use for this state. */
typealias CreateInseminatorBullViewState = CreateInseminatorBullFormViewState
