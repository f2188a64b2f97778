/*
 * Forwards each screen-facing call to an enum composable with the same arguments in the same
 * order; only the resource-based single-choice dialog changes its callback. The file also builds
 * one multiple-choice row directly. That row shares its name with the single-item row and differs
 * from it only by its parameters.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.dialogs.FormDataDialogState
import org.jetbrains.compose.resources.StringResource

// The enum composables under the names the screens call them by.

@Composable
fun <T> filterChipFromResource(
    value: T?,
    entries: List<T>,
    label: StringResource,
    onValueChanged: (T?) -> Unit,
    toUiStringResource: (T) -> StringResource,
) = EnumFilterChipFromResource(value, entries, label, onValueChanged, toUiStringResource)

/**
 * Unlike filterChipFromResource, entries are labelled through UiText rather than string resources,
 * and the callback's type lets it receive null.
 */
@Composable
fun <T> filterChip(
    value: T?,
    entries: List<T>,
    label: StringResource,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) = EnumFilterChip(value, entries, label, onValueChanged, toUiText)

/**
 * Takes the current selection together with a dialog state typed on that same Set, so the dialog
 * edits the whole selection at once.
 */
@Composable
fun <T> multiSelectFilterChip(
    entries: List<T>,
    values: Set<T>,
    toUiStringResource: (T) -> StringResource,
    state: FormDataDialogState<Set<T>>,
    label: StringResource,
    clearValue: () -> Unit,
) = EnumMultiSelectFilterChip(entries, values, toUiStringResource, state, label, clearValue)

/**
 * The wrapped callback drops a null from the dialog, so onValueChanged only receives a chosen
 * entry and nothing runs when the dialog reports null.
 */
@Composable
fun <T> selectFromListDialogFromResource(
    entries: List<T>,
    onHideDialog: () -> Unit,
    onValueChanged: (T) -> Unit,
    toStringResource: (T) -> StringResource,
) = SelectFromListDialogFromResource(entries, onHideDialog, { it?.let(onValueChanged) }, toStringResource)

@Composable
fun <T> selectFromListDialog(
    entries: List<T>,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) = SelectFromListDialog(entries, onHideDialog, onValueChanged, toUiText)

/**
 * Overload for one item of a single choice; the Boolean-selected overload below is a separate
 * multiple-choice row.
 */
@Composable
fun <T> selectFromListDialogRow(
    item: T,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) = SelectFromListDialogRow(item, onHideDialog, onValueChanged, toUiText)

@Composable
fun <T> selectEnumInputNullableFromResource(
    value: T?,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiStringResource: (T) -> StringResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = SelectEnumInputComposableNullableFromResource(value, entries, label, onValueChanged, toUiStringResource, modifier, required)

@Composable
fun <T> selectEnumInputNullable(
    value: T?,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = SelectEnumInputComposableNullable(value, entries, label, onValueChanged, toUiText, modifier, required)

/**
 * Same arguments and target as selectEnumInputNullable; only the capitalised name differs.
 */
@Composable
fun <T> SelectEnumInputNullable(
    value: T?,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = SelectEnumInputComposableNullable(value, entries, label, onValueChanged, toUiText, modifier, required)

/** A row of a multiple choice: a checkbox and the name; a tap toggles it. */
@Composable
fun selectFromListDialogRow(selected: Boolean, name: String, onToggle: () -> Unit) {
    // The whole row is clickable, so a tap on the name toggles just as a tap on the checkbox does.
    androidx.compose.foundation.layout.Row(
        androidx.compose.ui.Modifier.fillMaxWidth().clickable(onClick = onToggle),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The checkbox shows selected and runs the same onToggle, ignoring the new checked value
        // it is given, so the selection stays with the caller.
        androidx.compose.material3.Checkbox(selected, { onToggle() })
        androidx.compose.material3.Text(name)
    }
}
