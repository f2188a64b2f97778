package net.zalvitro.permissions

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppDialog
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirmLabel
import net.zalvitro.resources.dismissLabel
import net.zalvitro.resources.permissionMessage
import net.zalvitro.resources.permissionTitle
import org.jetbrains.compose.resources.stringResource

/**
 * The controller clears both flags before setting one, so at most one of these dialogs shows at a
 * time.
 */
@Composable
fun PermissionDialogs(requestPermissionDialogState: RequestPermissionAndNavigateState) {
    // Confirming re-runs the permission request. Both dialogs share their texts and differ only in
    // the confirm action.
    if (requestPermissionDialogState.displayDeniedDialog) {
        AppDialog(
            title = stringResource(Res.string.permissionTitle),
            message = stringResource(Res.string.permissionMessage),
            confirmText = stringResource(Res.string.confirmLabel),
            cancelText = stringResource(Res.string.dismissLabel),
            null,
            onCancel = requestPermissionDialogState.onCancelDialog,
            onConfirm = requestPermissionDialogState.recheckPermissions,
        )
    }
    // Confirming here clears the dialogs and resets the controller; it does not request the
    // permission again.
    if (requestPermissionDialogState.displayDeniedAlwaysDialog) {
        AppDialog(
            title = stringResource(Res.string.permissionTitle),
            message = stringResource(Res.string.permissionMessage),
            confirmText = stringResource(Res.string.confirmLabel),
            cancelText = stringResource(Res.string.dismissLabel),
            null,
            onCancel = requestPermissionDialogState.onCancelDialog,
            onConfirm = requestPermissionDialogState.addPermissionsOnDeniedAllways,
        )
    }
}
