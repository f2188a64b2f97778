/*
 * Supplies tag pickers for forms and filter bars, both built on the shared model composables and
 * both showing each tag through the same text conversion.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.reflect.KFunction
import net.zalvitro.models.Tag
import net.zalvitro.resources.Res
import net.zalvitro.resources.tagLabel
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

val defaultLabel: StringResource = Res.string.tagLabel

/**
 * A tag without a name shows as an empty string instead of failing.
 */
fun tagText(tag: Tag): String = tag.name ?: ""

fun toUiText(tag: Tag): UiText = uiText(tagText(tag))

/**
 * Both composables use this one reference, so the select input and the filter chip label tags the
 * same way.
 */
val tagToUiTextReference: KFunction<UiText> = ::toUiText

@Composable
fun TagSelectInput(
    state: SelectInputState<Tag>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // Null ids from the shared input are dropped, so onIdValueChanged only gets non-null ids, and
    // creating new tags from this input is switched off.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = tagToUiTextReference as (Tag) -> UiText,
        modifier = modifier,
        createEnabled = false,
        required = required,
    )
}

@Composable
fun TagChipFilter(
    state: SelectInputState<Tag>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
) {
    // Unlike the select input, null ids pass straight through here, and the chip is hidden
    // whenever the state reports no options.
    ModelFilterChip(
        state = state,
        toUiString = tagToUiTextReference as (Tag) -> UiText,
        onIdValueChanged = onIdValueChanged,
        label = label,
        modifier = modifier,
        show = !state.hasNoOptions,
    )
}
