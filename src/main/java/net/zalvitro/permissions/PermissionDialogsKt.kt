/*
 * Renders the permission dialogs from a RequestPermissionAndNavigateState, showing each one while
 * its flag is true.
 */
package net.zalvitro.permissions

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppDialog
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirmLabel
import net.zalvitro.resources.dismissLabel
import net.zalvitro.resources.permissionMessage
import net.zalvitro.resources.permissionTitle
import org.jetbrains.compose.resources.stringResource

@Composable
fun PermissionDialogs(requestPermissionDialogState: RequestPermissionAndNavigateState) {
    // Shown after a plain denial. Confirming calls recheckPermissions, which asks for the
    // permission again.
    if (requestPermissionDialogState.displayDeniedDialog) {
        AppDialog(
            dialogTitle = stringResource(Res.string.permissionTitle),
            dialogText = stringResource(Res.string.permissionMessage),
            confirmText = stringResource(Res.string.confirmLabel),
            dismissText = stringResource(Res.string.dismissLabel),
            null,
            onDismissRequest = requestPermissionDialogState.onCancelDialog,
            onConfirmation = requestPermissionDialogState.recheckPermissions,
        )
    }
    // Shown after a permanent denial. It uses the same texts as the first dialog, but confirming
    // calls addPermissionsOnDeniedAllways, which resets the controller. Dismissing either dialog
    // calls onCancelDialog, which clears both flags. Both dialogs appear only if both flags are
    // set, and RequestPermissionController never sets both at once.
    if (requestPermissionDialogState.displayDeniedAlwaysDialog) {
        AppDialog(
            dialogTitle = stringResource(Res.string.permissionTitle),
            dialogText = stringResource(Res.string.permissionMessage),
            confirmText = stringResource(Res.string.confirmLabel),
            dismissText = stringResource(Res.string.dismissLabel),
            null,
            onDismissRequest = requestPermissionDialogState.onCancelDialog,
            onConfirmation = requestPermissionDialogState.addPermissionsOnDeniedAllways,
        )
    }
}
