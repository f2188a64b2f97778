package net.zalvitro.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.FormAlertDialog
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirm
import net.zalvitro.resources.dismiss
import net.zalvitro.ui.input.intInput
import net.zalvitro.ui.input.StringInputField
import org.jetbrains.compose.resources.stringResource

/**
 * The text field starts empty each time a new state is created.
 */
fun createStringState(): FormDataDialogState<String> {
    return FormDataDialogState(
        value = ""
    )
}

/**
 * A null value means no number has been entered yet, so the field starts empty.
 */
fun createIntState(): FormDataDialogState<Int?> {
    return FormDataDialogState(
        value = null
    )
}

@Composable
fun MyTextInputDialog(
    state: FormDataDialogState<String>,
    inputLabel: String,
    dialogTitle: String? = null,
    confirmText: String = stringResource(Res.string.confirm),
    dismissText: String = stringResource(Res.string.dismiss),
    icon: ImageVector? = null
) {
    // While the state is hidden nothing is emitted, so the dialog leaves composition and reappears
    // only when the state becomes visible again.
    if (state.isVisible) {
        // This forwards to the value-based overload, so required stays false.
        MyTextInputDialog(
            value = state.value,
            inputLabel = inputLabel,
            dialogTitle = dialogTitle,
            confirmText = confirmText,
            dismissText = dismissText,
            icon = icon,
            onDismissRequest = state.onDismissRequest,
            onConfirmation = state.onConfirmation,
            onValueChanged = state::onValueChanged
        )
    }
}

/**
 * Composable for showing a dialog with a text input alongside buttons.
 * @param value The edited text
 * @param inputLabel The label of the text input
 * @param dialogTitle The dialog title, optional. Default: no title
 * @param confirmText The text of the confirm button
 * @param dismissText The text of the dismiss button
 * @param icon The icon of the dialog, or null for none
 * @param onDismissRequest Lambda that will be called when the button with the [dismissText] was hit
 * @param onConfirmation Lambda that will be called when the button with the [confirmText] was hit
 * @param onValueChanged Function to set the [value] text.
 */
@Composable
fun MyTextInputDialog(
    value: String,
    inputLabel: String,
    dialogTitle: String? = null,
    confirmText: String,
    dismissText: String,
    icon: ImageVector?,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    onValueChanged: (String) -> Unit,
    required: Boolean = false
) {
    // The arguments are passed by position, so their order must match the parameter order of
    // FormAlertDialog.
    FormAlertDialog(
        dialogTitle,
        confirmText,
        dismissText,
        icon,
        onDismissRequest,
        onConfirmation
    ) {
        StringInputField(
            initialValue = value,
            onValueChanged = onValueChanged,
            label = inputLabel,
            required = required
        )
    }
}

@Composable
fun MyIntInputDialog(
    state: FormDataDialogState<Int?>,
    inputLabel: String,
    dialogTitle: String? = null,
    icon: ImageVector? = null,
) {
    MyIntInputDialog(
        state = state,
        inputLabel = inputLabel,
        dialogTitle = dialogTitle,
        confirmText = stringResource(Res.string.confirm),
        dismissText = stringResource(Res.string.dismiss),
        icon = icon
    )
}

/**
 * The button labels have no defaults here, so callers must pass them. The overload above passes
 * the localized confirm and dismiss strings.
 */
@Composable
inline fun MyIntInputDialog(
    state: FormDataDialogState<Int?>,
    inputLabel: String,
    dialogTitle: String? = null,
    confirmText: String,
    dismissText: String,
    icon: ImageVector? = null,
) {
    // The dialog is composed only while the state is visible, as in the text dialog.
    if (state.isVisible) {
        MyIntInputDialog(
            value = state.value,
            inputLabel = inputLabel,
            dialogTitle = dialogTitle,
            confirmText = confirmText,
            dismissText = dismissText,
            icon = icon,
            onDismissRequest = state.onDismissRequest,
            onConfirmation = state.onConfirmation,
            onValueChanged = state::onValueChanged
        )
    }
}

@Composable
fun MyIntInputDialog(
    value: Int?,
    inputLabel: String,
    dialogTitle: String? = null,
    confirmText: String,
    dismissText: String,
    icon: ImageVector?,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    onValueChanged: (Int?) -> Unit,
    required: Boolean = false
) {
    FormAlertDialog(
        dialogTitle,
        confirmText,
        dismissText,
        icon,
        onDismissRequest,
        onConfirmation
    ) {
        intInput(
            value = value,
            onValueChanged = onValueChanged,
            label = inputLabel,
            required = required
        )
    }
}

@Composable
fun <T> MyFormInputDialog(
    state: FormDataDialogState<T>,
    dialogTitle: String? = null,
    confirmText: String = stringResource(Res.string.confirm),
    dismissText: String = stringResource(Res.string.dismiss),
    icon: ImageVector? = null,
    formContent: @Composable (value: T, setValue: (T.() -> T) -> Unit) -> Unit
) {
    // When hidden, formContent is not invoked at all.
    if (state.isVisible) {
        FormAlertDialog(
            dialogTitle,
            confirmText,
            dismissText,
            icon,
            state.onDismissRequest,
            state.onConfirmation
        ) {
            // The setter takes a transform of type T.() -> T rather than a new value, so form
            // content can change one field of a compound value.
            formContent.invoke(
                state.value,
                state.valueUpdater
            )
        }
    }
}
