/*
 * Provides Compose pickers for EventTypeGroup values: a list dialog, a filter chip and a form
 * input. Each hands the full entry list and a group-to-string-resource mapping to shared enum
 * composables. The dialog and the input pass only non-null choices to their callers, while the
 * chip passes null through as well.
 */
package net.zalvitro.ui.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.EventType.EventTypeGroup
import net.zalvitro.resources.Res
import net.zalvitro.resources.event_type_group
import net.zalvitro.resources.event_type_group_fallback
import net.zalvitro.resources.event_type_group_fifth
import net.zalvitro.resources.event_type_group_first
import net.zalvitro.resources.event_type_group_fourth
import net.zalvitro.resources.event_type_group_second
import net.zalvitro.resources.event_type_group_seventh
import net.zalvitro.resources.event_type_group_sixth
import net.zalvitro.resources.event_type_group_third
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * The dialog and the chip share this function reference, so both label groups the same way.
 */
private val toStringResourceRef = EventTypeGroup::toUiStringResource

private val groupEntries = EventTypeGroup.entries

/**
 * Generic group label, given to the filter chip as its label.
 */
private val fallbackLabel = Res.string.event_type_group

/**
 * A null result from the shared dialog is dropped, so onValueChanged runs only when a group is
 * actually picked.
 */
@Composable
fun SelectEventTypeGroupDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (EventTypeGroup) -> Unit
) = selectFromListDialogFromResource(
    entries = groupEntries,
    onHideDialog = onHideDialog,
    onValueChanged = { it?.let(onValueChanged) },
    toStringResource = toStringResourceRef
)

/**
 * Unlike the dialog and the input, this forwards null unchanged, so the caller can clear the
 * filter.
 */
@Composable
fun EventTypeGroupFilterChip(
    value: EventTypeGroup?,
    onValueChanged: (EventTypeGroup?) -> Unit
) = filterChipFromResource(
    value = value,
    entries = groupEntries,
    label = fallbackLabel,
    onValueChanged = onValueChanged,
    toUiStringResource = toStringResourceRef
)

/**
 * A null choice is ignored here, so this input never reports a reset to null to its caller.
 */
@Composable
fun SelectEventTypeGroupInput(
    value: EventTypeGroup?,
    label: String,
    onValueChanged: (EventTypeGroup) -> Unit,
    modifier: Modifier = Modifier
) = selectEnumInputNullableFromResource<EventTypeGroup>(
    value = value,
    entries = EventTypeGroup.entries,
    label = label,
    onValueChanged = { it?.let(onValueChanged) },
    toUiStringResource = { it.toUiStringResourceOrDefault() },
    modifier = modifier,
)

/**
 * This is a when expression with no else branch, so adding a group to the enum breaks compilation
 * until it gets a resource here.
 */
fun EventTypeGroup.toUiStringResource(): StringResource = when (this) {
    EventTypeGroup.FIRST -> Res.string.event_type_group_first
    EventTypeGroup.SECOND -> Res.string.event_type_group_second
    EventTypeGroup.THIRD -> Res.string.event_type_group_third
    EventTypeGroup.FOURTH -> Res.string.event_type_group_fourth
    EventTypeGroup.SIXTH -> Res.string.event_type_group_sixth
    EventTypeGroup.FIFTH -> Res.string.event_type_group_fifth
    EventTypeGroup.SEVENTH -> Res.string.event_type_group_seventh
}

/**
 * Supplies the labels for SelectEventTypeGroupInput.
 */
private fun EventTypeGroup.toUiStringResourceOrDefault(): StringResource =
    toUiStringResource() ?: Res.string.event_type_group_fallback
