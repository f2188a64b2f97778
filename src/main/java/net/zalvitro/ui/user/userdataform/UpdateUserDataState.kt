/*
 * Holds what the profile edit screen renders: the form state, a Country select state kept as
 * validationStatus, and the save callback.
 */
package net.zalvitro.ui.user.userdataform

import app.form.FormDataState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.Country

data class UpdateUserDataState(
    val form: FormDataState<UpdateUserDataForm>,
    val validationStatus: SelectInputState<Country>,
    val onSave: () -> Unit
)
