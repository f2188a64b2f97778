/*
 * Renders the country part of a user form: a required country picker and, only when the chosen
 * code equals CountryRepository.defaultCountryCode, a required province picker. Neither picker
 * edits the form itself; each change becomes a function from old form to new form, handed to
 * onUpdate, which must apply it to the form the caller holds.
 */
package net.zalvitro.ui.user.countrydata

import androidx.compose.runtime.Composable
import net.zalvitro.models.Region
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.Country
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySelectInput
import net.zalvitro.ui.user.spanishprovinces.SelectSpanishProvinceInput
import org.jetbrains.compose.resources.stringResource

@Composable
fun CountryDataFormView(
    countryDataForm: CountryDataForm,
    countrySelectInputState: SelectInputState<Country>,
    onUpdate: ((CountryDataForm) -> CountryDataForm) -> Unit
) {
    // Whatever the picker reports is stored in countryCode, through updateCountryName and
    // withCountryName.
    CountrySelectInput(countrySelectInputState, { updateCountryName(onUpdate, it) }, required = true)

    with(countryDataForm) {
        // The province picker is only offered for the default country
        if (countryCode == CountryRepository.defaultCountryCode) {
            SelectSpanishProvinceInput(
                value = region,
                label = stringResource(Res2.StringKeys.conflictMessage),
                onValueChanged = { updateRegion(onUpdate, it) },
                required = true
            )
        }

    }
}

private fun CountryDataForm.withCountryName(countryCode: String?) =
    copy(countryCode = countryCode)


/**
 * Sending a transform instead of a finished form lets the caller apply it to its latest form, so a
 * country change and a region change made in turn do not undo each other.
 */
private fun updateCountryName(onUpdate: ((CountryDataForm) -> CountryDataForm) -> Unit, countryName: String?) {
    onUpdate { form -> form.withCountryName(countryName) }
}

private fun CountryDataForm.withRegion(region: Region?) =
    copy(region = region)


private fun updateRegion(onUpdate: ((CountryDataForm) -> CountryDataForm) -> Unit, region: Region?) {
    onUpdate { form -> form.withRegion(region) }
}

/** [CountryDataFormView] under the name and argument names the country screen's column uses. */
@Composable
fun CountryDataFormContent(
    form: CountryDataForm,
    validationStatus: SelectInputState<Country>,
    onUpdateForm: ((CountryDataForm) -> CountryDataForm) -> Unit,
) = CountryDataFormView(form, validationStatus, onUpdateForm)
