/*
 * Two preset confirmation dialogs, one for removing and one for cancelling, each fill the shared
 * state-driven dialog with their own localized title, text and confirm label plus a common dismiss
 * label.
 */
package net.zalvitro.ui.dialogs

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel_confirm
import net.zalvitro.resources.cancel_dialog_text
import net.zalvitro.resources.cancel_dialog_title
import net.zalvitro.resources.dialog_dismiss
import net.zalvitro.resources.remove_confirm
import net.zalvitro.resources.remove_dialog_text
import net.zalvitro.resources.remove_dialog_title
import org.jetbrains.compose.resources.stringResource

/**
 * Composes nothing unless state.visible is true, and the caller keeps ownership of the state and
 * its callbacks.
 */
@Composable
fun ConfirmRemoveDialog(state: ConfirmationDialogState) {
    // The named argument state picks the overload that takes ConfirmationDialogState as state
    // rather than as dialogState.
    MyConfirmationAlertDialogWState(
        state = state,
        dialogTitle = stringResource(Res.string.remove_dialog_title),
        dialogText = stringResource(Res.string.remove_dialog_text),
        confirmText = stringResource(Res.string.remove_confirm),
        dismissText = stringResource(Res.string.dialog_dismiss),
    )
}

@Composable
fun ConfirmCancelDialog(state: ConfirmationDialogState) {
    MyConfirmationAlertDialogWState(
        state = state,
        dialogTitle = stringResource(Res.string.cancel_dialog_title),
        dialogText = stringResource(Res.string.cancel_dialog_text),
        confirmText = stringResource(Res.string.cancel_confirm),
        dismissText = stringResource(Res.string.dialog_dismiss),
    )
}
