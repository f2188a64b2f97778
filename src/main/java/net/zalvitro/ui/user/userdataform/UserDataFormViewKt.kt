package net.zalvitro.ui.user.userdataform

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.city
import net.zalvitro.resources.email
import net.zalvitro.resources.first_name
import net.zalvitro.resources.last_name
import net.zalvitro.resources.phone
import net.zalvitro.resources.state
import net.zalvitro.resources.street
import net.zalvitro.resources.zip_code
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.user.countries.Country
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySelectInput
import net.zalvitro.ui.user.spanishprovinces.SelectSpanishProvinceInput
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the user data form and sends each edit through onUpdate as a transform, not a finished
 * form. Each field copies only its own property from the form it is handed, so one field's edit
 * never overwrites the others with values captured earlier.
 */
@Composable
fun UserDataFormView(
  formData: UpdateUserDataForm,
  countrySelectInputState: SelectInputState<Country>,
  onUpdate: ((UpdateUserDataForm) -> UpdateUserDataForm) -> Unit,
) {
  StringInputField(
    value = formData.name,
    onValueChange = { value -> onUpdate { it.copy(name = value) } },
    label = stringResource(Res.string.first_name),
    isRequired = true,
  )
  StringInputField(
    value = formData.surnames,
    onValueChange = { value -> onUpdate { it.copy(surnames = value) } },
    label = stringResource(Res.string.last_name),
    isRequired = true,
  )
  StringInputField(
    value = formData.email,
    onValueChange = { value -> onUpdate { it.copy(email = value) } },
    label = stringResource(Res.string.email),
    isRequired = true,
  )
  StringInputField(
    value = formData.phone,
    onValueChange = { value -> onUpdate { it.copy(phone = value) } },
    label = stringResource(Res.string.phone),
    isRequired = true,
  )
  StringInputField(
    value = formData.street,
    onValueChange = { value -> onUpdate { it.copy(street = value) } },
    label = stringResource(Res.string.street),
    isRequired = true,
  )
  StringInputField(
    value = formData.city,
    onValueChange = { value -> onUpdate { it.copy(city = value) } },
    label = stringResource(Res.string.city),
    isRequired = true,
  )
  // The shown choice comes from countrySelectInputState, not formData, and a pick writes only
  // countryCode. region is left as it is, so a province chosen for Spain stays in the form after
  // another country is picked.
  CountrySelectInput(
    countrySelectInputState,
    onIdValueChanged = { value -> onUpdate { it.copy(countryCode = value) } },
    required = true,
  )
  // The province selector is only shown for Spain
  if (formData.countryCode == CountryRepository.CountryCodes.spainCode()) {
    SelectSpanishProvinceInput(
      value = formData.region,
      label = stringResource(Res.string.state),
      onValueChanged = { value -> onUpdate { it.copy(region = value) } },
      required = true
    )
  }
  StringInputField(
    value = formData.postalCode,
    onValueChange = { value -> onUpdate { it.copy(postalCode = value) } },
    label = stringResource(Res.string.zip_code),
    isRequired = true,
  )
}
