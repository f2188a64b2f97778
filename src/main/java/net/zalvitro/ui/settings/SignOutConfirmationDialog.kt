/*
 * Shows the sign-out confirmation alert by passing the caller's dialog state to
 * MyConfirmationAlertDialogWState along with the confirm, dismiss, title and message strings.
 */
package net.zalvitro.ui.settings

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.signOutConfirm
import net.zalvitro.resources.signOutDismiss
import net.zalvitro.resources.signOutMessage
import net.zalvitro.resources.signOutTitle
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import org.jetbrains.compose.resources.stringResource

/**
 * The composable keeps no state of its own, so what confirming or dismissing does is decided by
 * whoever built the passed ConfirmationDialogState.
 */
@Composable
fun SignOutConfirmationDialog(confirmSingoutDialogState: ConfirmationDialogState) {
    MyConfirmationAlertDialogWState(
        dialogState = confirmSingoutDialogState,
        confirmText = stringResource(Res.string.signOutConfirm),
        dismissText = stringResource(Res.string.signOutDismiss),
        title = stringResource(Res.string.signOutTitle),
        text = stringResource(Res.string.signOutMessage)
    )
}
