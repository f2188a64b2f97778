/*
 * Provides Compose inputs for choosing AuthData: a select field and a filter chip. Both label each
 * entry by its id through the shared authDataToUiText reference, and both forward only non-null id
 * changes.
 */
package net.zalvitro.ui.composables.modelcomposables.authdata

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.reflect.KFunction1
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.resources.Res
import net.zalvitro.resources.username
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asUiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource

/**
 * A null id becomes an empty string, so an entry without an id shows a blank label.
 */
fun AuthData.idOrEmpty(): String = id ?: ""

// AuthData Select Input
fun AuthData.toUiText(): UiText = idOrEmpty().asUiText()

// Shared reference handed to the select input and the filter chip
val authDataToUiText: KFunction1<AuthData, UiText> = AuthData::toUiText

@Composable
fun AuthDataSelectInput(
    state: SelectInputState<AuthData>,
    onIdValueChanged: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The unnamed true fills whichever SelectModelInput parameter follows modifier. A null id from
    // the input is dropped, so onIdValueChanged only ever receives a non-null string.
    SelectModelInput(
        label = label,
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = authDataToUiText,
        modifier = modifier,
        true,
        required = required
    )
}

// Chip

val defaultLabel = Res.string.username

@Composable
fun AuthDataChipFilter(
    state: SelectInputState<AuthData>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier
) {
    // As with the select input, null ids are filtered out before onIdValueChanged. When no label
    // is given, the chip uses the username string resource.
    ModelFilterChip(
        state = state,
        label = label,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = authDataToUiText,
        modifier = modifier
    )
}
