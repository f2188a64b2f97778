/*
 * Herd pickers and a herd filter chip that hand a SelectInputState<Herd> to the shared model
 * composables and render each herd through toUiTextFunction, so each option shows the herd's
 * location string. HerdSelectInput and SelectHerd wrap SelectModelInput and forward only non-null
 * selected ids. HerdChipFilter wraps ModelFilterChip and passes nullable ids on unchanged. The
 * lowercase herdSelectInput only renames arguments before calling HerdSelectInput.
 */
package net.zalvitro.ui.herds.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.Herd
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_item_format
import net.zalvitro.resources.herd_item
import net.zalvitro.resources.herd_label
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.localizedString
import net.zalvitro.ui.base.uiTextFromResource
import net.zalvitro.ui.base.uiTextOf
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

val labelResource: StringResource = Res.string.herd_label

/**
 * A herd's display name is its location, so toUiText shows that string in every picker and chip
 * here.
 */
fun Herd.getName(): String {
    return location
}

fun Herd.toUiText(): UiText {
    return uiTextOf(getName())
}

val toUiTextFunction = Herd::toUiText

@Composable
fun HerdSelectInput(
    state: SelectInputState<Herd>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = labelResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    createEnabled: Boolean
) {
    // The wrapping lambda drops a null id, so clearing the selection never reaches
    // onIdValueChanged. The create button text fills the create_item_format resource with the
    // localized herd_item word.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = toUiTextFunction,
        modifier = modifier,
        createEnabled = createEnabled,
        required = required,
        createButtonUiText = uiTextFromResource(Res.string.create_item_format, localizedString(Res.string.herd_item))
    )
}

@Composable
fun HerdChipFilter(
    state: SelectInputState<Herd>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = labelResource,
    modifier: Modifier = Modifier,
) {
    // Arguments go by position, and the callback takes String?, so unlike the pickers a cleared
    // filter reaches the caller as null.
    ModelFilterChip(
        state,
        label,
        onIdValueChanged,
        toUiTextFunction,
        modifier
    )
}

/**
 * The herd picker of a form, labelled [inputLabel]. [withEmptyOption] offers the "no herd"
 * placeholder before the herds; [withExtendedHeader] adds the option to create a herd.
 */
@Composable
fun SelectHerd(
    herdState: SelectInputState<Herd>,
    onSelect: (String) -> Unit,
    inputLabel: String,
    withEmptyOption: Boolean = false,
    withExtendedHeader: Boolean = false,
) {
    val state = if (withEmptyOption) {
        // Prepending Herd.fakeHerd and raising countOptions by one keeps the two in step; for
        // example, three herds with countOptions 3 become four entries with countOptions 4.
        herdState.copy(modelList = listOf(Herd.fakeHerd) + herdState.modelList, countOptions = herdState.countOptions + 1)
    } else {
        herdState
    }
    SelectModelInput(
        label = inputLabel,
        state = state,
        onIdValueChanged = { it?.let(onSelect) },
        toUiString = toUiTextFunction,
        createEnabled = withExtendedHeader,
    )
}

/** [HerdSelectInput] under the argument names the herd change form uses; [enabled] allows creating a herd. */
@Composable
fun herdSelectInput(
    input: SelectInputState<Herd>,
    onUpdateId: (String) -> Unit,
    label: StringResource,
    required: Boolean,
    enabled: Boolean,
) = HerdSelectInput(input, onUpdateId, label, required = required, createEnabled = enabled)

/** Where a herd stands, as the animal screens show it. */
fun herdLocation(herd: Herd): String = herd.location
