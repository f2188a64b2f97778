/*
 * Renders the user-data form as a sequence of required inputs, one per field of
 * UpdateUserDataForm. Each input reports an edit by handing onUpdate a function that copies the
 * form with one field replaced, so the caller owns the form state and applies each change. Country
 * selection uses its own SelectInputState, and the chosen country code decides whether the
 * province selector appears.
 */
package net.zalvitro.ui.user.userdataform

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.city
import net.zalvitro.resources.user_nif
import net.zalvitro.resources.first_name
import net.zalvitro.resources.last_name
import net.zalvitro.resources.phone
import net.zalvitro.resources.state
import net.zalvitro.resources.user_address
import net.zalvitro.resources.zip_code
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.user.countries.Country
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySelectInput
import net.zalvitro.ui.user.spanishprovinces.SelectSpanishProvinceInput
import org.jetbrains.compose.resources.stringResource

/**
 * onUpdate receives a transformer rather than a finished form, which lets the caller apply each
 * edit to the form it currently holds instead of to the formData snapshot this call received.
 */
@Composable
fun UserDataFormView(
  formData: UpdateUserDataForm,
  countrySelectInputState: SelectInputState<Country>,
  onUpdate: ((UpdateUserDataForm) -> UpdateUserDataForm) -> Unit,
) {
  StringInputField(
    initialValue = formData.name,
    onValueChanged = { value -> onUpdate { it.copy(name = value) } },
    label = stringResource(Res.string.first_name),
    required = true,
  )
  StringInputField(
    initialValue = formData.surnames,
    onValueChanged = { value -> onUpdate { it.copy(surnames = value) } },
    label = stringResource(Res.string.last_name),
    required = true,
  )
  StringInputField(
    initialValue = formData.nif,
    onValueChanged = { value -> onUpdate { it.copy(nif = value) } },
    label = stringResource(Res.string.user_nif),
    required = true,
  )
  StringInputField(
    initialValue = formData.phone,
    onValueChanged = { value -> onUpdate { it.copy(phone = value) } },
    label = stringResource(Res.string.phone),
    required = true,
  )
  StringInputField(
    initialValue = formData.address,
    onValueChanged = { value -> onUpdate { it.copy(address = value) } },
    label = stringResource(Res.string.user_address),
    required = true,
  )
  StringInputField(
    initialValue = formData.city,
    onValueChanged = { value -> onUpdate { it.copy(city = value) } },
    label = stringResource(Res.string.city),
    required = true,
  )
  // The country state is passed in separately, and this input writes back only countryCode; a new
  // code is what shows or hides the province selector below on the next recomposition.
  CountrySelectInput(
    countrySelectInputState,
    onIdValueChanged = { value -> onUpdate { it.copy(countryCode = value) } },
    required = true,
  )
  // The province selector is only shown for Spain
  if (formData.countryCode == CountryRepository.CountryCodes.spainCode()) {
    // When the country changes away from Spain this selector disappears, but nothing here clears
    // region, so the form keeps its last value.
    SelectSpanishProvinceInput(
      value = formData.region,
      label = stringResource(Res.string.state),
      onValueChanged = { value -> onUpdate { it.copy(region = value) } },
      required = true
    )
  }
  // Postal code is emitted after the optional province selector, so it stays last whether or not
  // that selector is shown.
  StringInputField(
    initialValue = formData.postalCode,
    onValueChanged = { value -> onUpdate { it.copy(postalCode = value) } },
    label = stringResource(Res.string.zip_code),
    required = true,
  )
}
