/*
 * Provides two composables that show the selected model of a SelectInputState as read-only text
 * and let the user pick another through a dialog. Both get the displayed text by mapping
 * state.value through toUiString. Both fall back to SelectModelAsTextDialog only when no custom
 * onSelectModelDialog is given. SelectModelInput leaves dialog visibility and id changes to
 * LabeledDropdownField. SelectModelInput2 keeps its own isDialogShown flag, set by focus or the
 * arrow icon and cleared by the dismiss callback.
 */
package net.zalvitro.ui.composables.modelcomposables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.LabeledDropdownField
import net.zalvitro.models.base.Identifiable
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_item_format
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * The create button text defaults to the create-item format filled with the label; null is
 * accepted and passed as is to the fallback dialog.
 */
@Composable
fun <T : Identifiable> SelectModelInput(
    label: String,
    state: SelectInputState<T>,
    onIdValueChanged: (String?) -> Unit,
    toUiString: (T) -> UiText,
    modifier: Modifier = Modifier,
    createEnabled: Boolean,
    onSelectModelDialog: (@Composable (onDismiss: () -> Unit) -> Unit)? = null,
    required: Boolean = false,
    createButtonUiText: UiText? = uiText(
        resource = Res.string.create_item_format,
        label
    ),
) {
    // Null while nothing is selected, so the dropdown then receives a null value.
    val selectedValueString = state.value?.let(toUiString)?.asString()

    // The content lambda's own onIdValueChanged parameter shadows the outer one, so the fallback
    // dialog reports through the callback LabeledDropdownField supplies. Invoking a custom dialog
    // yields Unit, never null, so the elvis fallback runs only when onSelectModelDialog is null.
    LabeledDropdownField(
        label = label,
        value = selectedValueString,
        onValueChange = onIdValueChanged,
        modifier = modifier,
        content = { onDismissDialog, onIdValueChanged: (String?) -> Unit ->
            onSelectModelDialog?.invoke(onDismissDialog) ?: SelectModelAsTextDialog(
                state = state,
                onIdValueChanged = onIdValueChanged,
                toUiString = toUiString,
                onDissmissDialog = onDismissDialog,
                createEnabled = createEnabled,
                createButtonText = createButtonUiText
            )
        },
        required = required
    )
}

@Composable
fun <T : Identifiable> SelectModelInput2(
    label: String,
    state: SelectInputState<T>,
    onIdValueChanged: (String?) -> Unit,
    toUiString: (T) -> UiText,
    modifier: Modifier = Modifier,
    createEnabled: Boolean,
    onSelectModelDialog: (@Composable (onDismiss: () -> Unit) -> Unit)? = null,
    required: Boolean = false,
) {
    // Remembered across recompositions; the focus handler and arrow button set it, and the dismiss
    // callback clears it.
    var isDialogShown by remember { mutableStateOf(false) }
    val selectedValueString = state.value?.let(toUiString)?.asString()
    // An empty string keeps the read-only field blank when nothing is selected.
    val value = selectedValueString ?: ""

    // Losing focus sets the flag back to false, so the dialog also hides whenever the field loses
    // focus.
    AppTextFieldWithAction(
        value = value,
        onValueChange = {},
        // Focusing the field opens the selection dialog
        modifier = modifier.onFocusChanged { focusState ->
            isDialogShown = focusState.isFocused
        },
        readOnly = true,
        placeholder = label,
        endIcon = {
            when {
                // With a selection the end icon clears it by reporting a null id; without one it
                // opens the dialog instead.
                state.value != null -> {
                    IconButton(onClick = {
                        onIdValueChanged(null)
                    }, content = {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    })
                }

                else -> {
                    IconButton(onClick = {
                        isDialogShown = true
                    }, content = {
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    })
                }
            }
        },
        required = required,
    )

    if (isDialogShown) {
        // Unlike SelectModelInput, the create button text is always built from the label here and
        // cannot be overridden or set to null.
        onSelectModelDialog?.invoke({ isDialogShown = false }) ?: SelectModelAsTextDialog(
            state = state,
            onIdValueChanged = onIdValueChanged,
            toUiString = toUiString,
            onDissmissDialog = { isDialogShown = false },
            createEnabled = createEnabled,
            createButtonText = uiText(
                resource = Res.string.create_item_format,
                label
            )
        )
    }
}
