/*
 * Confirmation dialogs are shown or hidden by a ConfirmationDialogState. The base function draws
 * AppDialog only while the state is visible and wires the state's two callbacks to the dialog's
 * dismiss and confirm actions. The remove variant takes string resources, which default to the
 * removal texts, resolves them and delegates to the base function. The two overloads at the end
 * only rename arguments.
 */
package net.zalvitro.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppDialog
import net.zalvitro.resources.Res
import net.zalvitro.resources.dialog_dismiss
import net.zalvitro.resources.remove_confirm
import net.zalvitro.resources.remove_dialog_text
import net.zalvitro.resources.remove_dialog_title
import net.zalvitro.ui.base.resolveString
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Title, dismiss text and icon are optional, and null values go to AppDialog unchanged.
 */
@Composable
fun MyConfirmationAlertDialogWState(
    state: ConfirmationDialogState,
    dialogTitle: String? = null,
    dialogText: String,
    confirmText: String,
    dismissText: String? = null,
    icon: ImageVector? = null,
) {
    // When visible is false nothing is composed, so neither callback can fire from here until the
    // caller sets visible to true.
    if (state.visible) {
        AppDialog(
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            confirmText = confirmText,
            dismissText = dismissText,
            icon = icon,
            onDismissRequest = state.onDismissRequest,
            onConfirmation = state.onConfirmation,
        )
    }
}

@Composable
fun MyConfirmRemoveDialog(
    state: ConfirmationDialogState,
    dialogTitle: StringResource? = Res.string.remove_dialog_title,
    dialogText: StringResource = Res.string.remove_dialog_text,
    confirmText: StringResource = Res.string.remove_confirm,
    dismissText: StringResource = Res.string.dialog_dismiss,
    icon: ImageVector? = null,
) {
    // A null title stays null and skips resolveString. The other three resources are always
    // resolved, so dismissText reaches the base function non-null.
    MyConfirmationAlertDialogWState(
        state = state,
        dialogTitle = dialogTitle?.let { resolveString(it) },
        dialogText = stringResource(dialogText),
        confirmText = stringResource(confirmText),
        dismissText = stringResource(dismissText),
        icon = icon,
    )
}

/** [MyConfirmationAlertDialogWState] under the argument names the sign-out dialog uses. */
@Composable
fun MyConfirmationAlertDialogWState(
    dialogState: ConfirmationDialogState,
    title: String?,
    text: String,
    confirmText: String,
    dismissText: String? = null,
) = MyConfirmationAlertDialogWState(
    state = dialogState, dialogTitle = title, dialogText = text, confirmText = confirmText, dismissText = dismissText,
)

/** [MyConfirmRemoveDialog] with its texts already resolved, as the herd change form passes them. */
@Composable
fun MyConfirmRemoveDialog(input: ConfirmationDialogState, message: String, title: String, confirm: String, cancel: String) =
    MyConfirmationAlertDialogWState(dialogState = input, title = title, text = message, confirmText = confirm, dismissText = cancel)
