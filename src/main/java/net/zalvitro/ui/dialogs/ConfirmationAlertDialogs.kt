package net.zalvitro.ui.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppDialog

/** A dialog asking to confirm, with its own content under the text. */
@Composable
fun ConfirmationAlertDialog(
    title: String?,
    text: String,
    confirmButtonText: String,
    confirmIcon: ImageVector? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) = AppDialog(title, text, confirmButtonText, null, confirmIcon, onDismiss, onConfirm, content)

/** A dialog asking to confirm, shown while [state] is visible (see [MyConfirmationAlertDialogWState]). */
@Composable
fun ConfirmationAlertDialog(
    state: ConfirmationDialogState,
    dialogTitle: String?,
    dialogText: String,
    confirmText: String,
    dismissText: String? = null,
    icon: ImageVector? = null,
) = MyConfirmationAlertDialogWState(state, dialogTitle, dialogText, confirmText, dismissText, icon)
