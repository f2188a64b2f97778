/*
 * Bundles the form state, validation status and save callback that the country screen renders.
 */
package net.zalvitro.ui.user.countrydata

import app.form.FormDataState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.Country

data class ConfigureCountryViewState(
    val form: FormDataState<CountryDataForm>,
    val validationStatus: SelectInputState<Country>,
    val onSave: () -> Unit
)
