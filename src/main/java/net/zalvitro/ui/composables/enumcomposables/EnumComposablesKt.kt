/*
 * Builds Compose pickers that let the user choose one value, or a set of values, from a list of
 * entries, each shown through a caller-supplied text mapping. Filter chips show the current choice
 * as their text. Tapping an empty chip opens a selection dialog, and tapping a filled chip clears
 * it. The FromResource variants turn a StringResource mapping into a UiText mapping with
 * toUiTextFunction and then delegate. SelectFromListDialog is the shared single-choice dialog: a
 * tapped entry is reported through onValueChanged and then onHideDialog runs, while the cancel row
 * only hides the dialog.
 */
package net.zalvitro.ui.composables.enumcomposables

import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.appText
import net.zalvitro.design.components.simpleDialog
import net.zalvitro.design.components.appTextFieldWithAction
import net.zalvitro.design.components.labeledDropdownField
import net.zalvitro.design.components.actionChip
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.columnContainer
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.dialogs.FormDataDialogState
import org.jetbrains.compose.resources.StringResource

// ====================== Filterdropdowns mit StringResource ======================
@Composable
fun <T> EnumFilterChipFromResource(
    value: T?,
    entries: List<T>,
    label: StringResource,
    onValueChanged: (T?) -> Unit,
    toUiStringResource: (T) -> StringResource,
) {
    EnumFilterChip(
        value = value,
        entries = entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiText = toUiStringResource.toUiTextFunction(),
    )
}

@Composable
fun <T> EnumMultiSelectFilterChip(
    entries: List<T>,
    values: Set<T>,
    toUiStringResource: (T) -> StringResource,
    state: FormDataDialogState<Set<T>>,
    label: StringResource,
    clearValue: () -> Unit,
) {
    // An empty set is turned into null so that it counts as "nothing selected": the chip then
    // shows no label text, and a click opens the dialog instead of clearing.
    val selectedValues = values.emptyToNull()
    // For a selection such as {A, B}, each value is resolved to its string and joined with the
    // default separator, so the chip text reads like "A, B".
    val textValue = selectedValues
        ?.map { toUiStringResource(it).asString() }
        ?.joinToString()

    // Whether this dialog is shown is decided by the caller-owned state object, not by local
    // state, so the caller controls opening and closing.
    if (state.isVisible) {
        EnumMultiSelectDialog(
            values = entries,
            toUiStringResource = toUiStringResource,
            state = state,
        )
    }

    actionChip(
        label = label,
        labelText = textValue,
        onClick = {
            if (selectedValues == null) {
                // The dialog always opens with an empty set, whatever values currently holds; this
                // branch is only reached when nothing is selected.
                state.onShow(emptySet())
            } else {
                // A chip with a selection never reopens the dialog; the click clears the
                // selection, so the user must clear before choosing again.
                clearValue()
            }
        },
    )
}

/**
 * Returns the same set when it has elements, so callers can use ?. chains and treat empty and
 * absent alike.
 */
fun <T> Set<T>.emptyToNull(): Set<T>? = if (isEmpty()) null else this

// ====================== Filterdropdowns mit Ui-StringResource ======================
@Composable
fun <T> EnumFilterChip(
    value: T?,
    entries: List<T>,
    label: StringResource,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) {
    // Remembered per call site, so the open/closed flag survives recomposition and belongs to this
    // chip alone.
    var expanded by remember { mutableStateOf(false) }
    if (expanded) {
        SelectFromListDialog(
            entries = entries,
            onHideDialog = { expanded = false },
            onValueChanged = onValueChanged,
            toUiText = toUiText,
        )
    }
    // When value is null, no text is resolved and the chip is passed null as its label text.
    val textValue = if (value != null) toUiText(value).asString() else null
    actionChip(
        label = label,
        labelText = textValue,
        onClick = {
            if (value == null) {
                // Only this branch opens the dialog; the dialog's hide callback resets the flag to
                // false.
                expanded = true
            } else {
                // Passing null is how the chip clears its filter, so onValueChanged must accept
                // null.
                onValueChanged(null)
            }
        },
    )
}

/**
 * Composes the resource lookup with toUiText, so that each call maps an entry first to its
 * StringResource and then to UiText.
 */
fun <T> ((T) -> StringResource).toUiTextFunction(): (T) -> UiText = { this(it).toUiText() }


@Composable
fun <T> SelectFromListDialogFromResource(
    entries: List<T>,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toStringResource: (T) -> StringResource,
) {
    SelectFromListDialog(
        entries = entries,
        onHideDialog = onHideDialog,
        onValueChanged = onValueChanged,
        toUiText = toStringResource.toUiTextFunction(),
    )
}

@Composable
fun <T> MultiSelectFromListDialog(
    entries: List<T>,
    startSelection: List<T>,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) {
    // remember has no keys, so startSelection is read only on first composition; a later change to
    // the argument does not replace the remembered value.
    var selection by remember { mutableStateOf(startSelection) }
    simpleDialog(
        onDismissRequest = onHideDialog,
        content = {
            columnContainer {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Uses the same interleaving as SelectFromListDialog, with entries on even
                    // indices and dividers on odd ones.
                    LazyColumn {
                        // Entries on even indices, dividers in between
                        items(
                            count = (entries.size * 2 - 1).atLeast(0),
                            key = null,
                        ) { index ->
                            if (index % 2 == 0) {
                                TODO("Hier muss die CheckBox mit dem Text kommen")
                            } else {
                                HorizontalDivider()
                            }
                        }
                    }
                    CancelButtonRow(
                        onHideDialog = onHideDialog,
                    )
                }
            }
        },
    )
}

// ====================== Dialog mit der Liste ======================
@Composable
fun <T> SelectFromListDialog(
    entries: List<T>,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) {
    simpleDialog(
        onDismissRequest = onHideDialog,
        content = {
            columnContainer {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f, fill = false) lets the list take no more height than its content
                    // needs, but makes it shrink when the column runs out of room, so the cancel
                    // row below stays on screen for long lists.
                    LazyColumn(Modifier.weight(1f, fill = false)) {
                        // Entries on even indices, dividers in between
                        items(
                            count = (entries.size * 2 - 1).atLeast(0),
                            key = null,
                        ) { index ->
                            if (index % 2 == 0) {
                                // Halving the index maps even slots back to entries: with 3
                                // entries there are 5 slots, and slot 4 shows entries[2]. For an
                                // empty list the raw expression gives -1, and that result is
                                // passed through atLeast(0).
                                SelectFromListDialogRow(
                                    item = entries[index / 2],
                                    onHideDialog = onHideDialog,
                                    onValueChanged = onValueChanged,
                                    toUiText = toUiText,
                                )
                            } else {
                                HorizontalDivider()
                            }
                        }
                    }
                    CancelButtonRow(
                        onHideDialog = onHideDialog,
                    )
                }
            }
        },
    )
}

@Composable
fun <T> SelectFromListDialogRow(
    item: T,
    onHideDialog: () -> Unit,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
) {
    appText(
        text = toUiText(item).asString(),
        modifier = Modifier
            .clickable {
                // The selection is reported before the dialog is hidden, so the caller has the new
                // value by the time its hide callback runs, for example when EnumFilterChip sets
                // expanded to false.
                onValueChanged(item)
                onHideDialog()
            }
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp,
            ),
    )
}

@Composable
fun CancelButtonRow(onHideDialog: () -> Unit) {
    // The row is aligned to the end, so the single cancel button sits at the trailing edge under
    // the list.
    Row(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 4.dp,
                end = 24.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Cancel only hides the dialog and never calls onValueChanged, so the current value is
        // kept.
        TextButton(
            onClick = onHideDialog,
            content = {
                appText(text = stringResource(Res.string.cancel))
            },
        )
    }
}

// ====================== Dialogs mit den Feldern ======================
@Composable
fun <T> SelectEnumInputComposableNullableFromResource(
    value: T?,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiStringResource: (T) -> StringResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // Only converts the resource mapping; all other parameters, including the defaults for
    // modifier and required, are passed on unchanged.
    SelectEnumInputComposableNullable(
        value = value,
        entries = entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiText = toUiStringResource.toUiTextFunction(),
        modifier = modifier,
        required = required,
    )
}

@Composable
fun <T> SelectEnumInputComposableNullable(
    value: T?,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // A null value gives null display text. The dismiss and change callbacks are supplied by
    // labeledDropdownField through showDialog, so how a picked entry reaches onValueChanged is
    // decided there.
    labeledDropdownField(
        label = label,
        value = value?.let(toUiText)?.asString(),
        onValueChanged = onValueChanged,
        modifier = modifier,
        showDialog = { onDissmiss, onChanged ->
            SelectFromListDialog(
                entries = entries,
                onHideDialog = onDissmiss,
                onValueChanged = onChanged,
                toUiText = toUiText,
            )
        },
        required = required,
    )
}

/**
 * Unlike the nullable variant, value is non-null here, so the field always shows a resolved
 * string.
 */
@Composable
private fun <T> SelectEnumInputComposableCommon2(
    value: T,
    entries: List<T>,
    label: String,
    onValueChanged: (T?) -> Unit,
    toUiText: (T) -> UiText,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    tailingIcon: @Composable () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // The dialog's visibility follows focus: the dialog opens when the field gains focus and
    // closes when the field loses it. Hiding the dialog also sets the flag to false.
    val onFocusEvent = modifier.onFocusChanged { expanded = it.isFocused }
    // The field is read-only and its change handler does nothing, so the shown text only changes
    // when the caller passes a new value after a dialog selection.
    appTextFieldWithAction(
        value = toUiText(value).asString(),
        onValueChanged = {},
        modifier = onFocusEvent,
        readOnly = true,
        label = label,
        tailingIcon = tailingIcon,
        required = required,
    )
    if (expanded) {
        SelectFromListDialog(
            entries = entries,
            onHideDialog = { expanded = false },
            onValueChanged = onValueChanged,
            toUiText = toUiText,
        )
    }
}
