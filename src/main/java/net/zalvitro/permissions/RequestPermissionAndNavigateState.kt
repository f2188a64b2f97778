/*
 * Snapshot of the two dialog flags together with the callbacks the dialogs invoke.
 */
package net.zalvitro.permissions

data class RequestPermissionAndNavigateState(
    val displayDeniedDialog: Boolean,
    val displayDeniedAlwaysDialog: Boolean,
    val onCancelDialog: () -> Unit,
    val recheckPermissions: () -> Unit,
    val addPermissionsOnDeniedAllways: () -> Unit
)
