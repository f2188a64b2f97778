/*
 * Bundles the barcode screen's permission status with the actions that screen can trigger.
 */
package net.zalvitro.ui.importdata.barcode

import net.zalvitro.permissions.PermissionState

data class ReadBarcodeState(
    val permissionGrantStatus: PermissionState,
    val requestPermission: () -> Unit,
    val navigateUp: () -> Unit,
    val barcodeRead: (codeValue: String) -> Unit,
    val barcodeFailed: (Throwable) -> Unit
)
