package net.zalvitro.ui.dialogs

import androidx.compose.runtime.Composable

/** [MyConfirmRemoveDialog] with labels the caller has already resolved. */
@Composable
fun MyConfirmRemoveDialog(
    confirmationDialogState: ConfirmationDialogState,
    title: String?,
    body: String,
    removeLabel: String,
    cancelLabel: String,
) = MyConfirmationAlertDialogWState(
    state = confirmationDialogState,
    dialogTitle = title,
    dialogText = body,
    confirmText = removeLabel,
    dismissText = cancelLabel,
)
