/*
 * Provides two Compose controls for picking a country: a filter chip and a select input. Both use
 * the same default label resource and show each country by its name. Both pass the caller's state
 * and id-change callback straight through to the generic model composables.
 */
package net.zalvitro.ui.user.countries

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

val countryLabelResource: StringResource = Res2.string.ConflictMessage

fun Country.getName() = name
fun Country.toUiText(): UiText = uiText(getName())
/**
 * Both composables share this reference, so chips and inputs show a country by the same text.
 */
val toUiTextFunction = Country::toUiText

@Composable
fun CountryChipFilter(state: SelectInputState<Country>, onIdValueChanged: (String?) -> Unit, label: StringResource = countryLabelResource, modifier: Modifier = Modifier) {
    ModelFilterChip(state, label, onIdValueChanged, toUiTextFunction, modifier)
}

@Composable
fun CountrySelectInput(state: SelectInputState<Country>, onIdValueChanged: (String?) -> Unit, label: StringResource = countryLabelResource, modifier: Modifier = Modifier, required: Boolean = false) {
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = onIdValueChanged,
        toUiString = toUiTextFunction,
        modifier = modifier,
        createEnabled = false,
        required = required
    )
}
