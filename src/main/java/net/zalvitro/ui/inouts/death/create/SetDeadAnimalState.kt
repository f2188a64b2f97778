package net.zalvitro.ui.inouts.death.create

import app.form.FormDataState
import net.zalvitro.ui.location.input.LocationInputState

/**
 * UI state for the create-death flow, including the form data and location input state.
 */
data class SetDeadAnimalState(
    val isDeathLocationRequiredForUnrecoverable: Boolean,
    val formData: FormDataState<DeathFormData>,
    val corpseLocationInputState: LocationInputState,
    val setDead: () -> Unit
)
