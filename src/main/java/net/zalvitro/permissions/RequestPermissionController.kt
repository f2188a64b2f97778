/*
 * Drives a permission request and its denial dialogs. checkPermissionsAndNavigate runs in scope
 * and either calls onGranted or raises the flag that matches the result. state combines both flags
 * with callbacks into a RequestPermissionAndNavigateState.
 */
package net.zalvitro.permissions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RequestPermissionController(
    private val controller: PermissionsController,
    private val onGranted: () -> Unit,
    private val scope: CoroutineScope
) {
    private val deniedState = MutableStateFlow(false)
    private val deniedAlwaysState = MutableStateFlow(false)
    /**
     * Emits again whenever either flag changes. The callbacks are references to this instance's
     * methods.
     */
    val state: Flow<RequestPermissionAndNavigateState> = combine(
        deniedState,
        deniedAlwaysState
    ) { displayDeniedDialog, displayDeniedAlwaysDialog ->
        RequestPermissionAndNavigateState(
            displayDeniedDialog = displayDeniedDialog,
            displayDeniedAlwaysDialog = displayDeniedAlwaysDialog,
            onCancelDialog = ::cancelDialogs,
            recheckPermissions = ::checkPermissionsAndNavigate,
            addPermissionsOnDeniedAllways = ::requestPermissionOnDenied
        )
    }

    private fun cancelDialogs() {
        deniedState.value = false
        deniedAlwaysState.value = false
    }

    /**
     * Clears the dialogs and resets the controller, but does not itself request the permission
     * again.
     */
    fun requestPermissionOnDenied() {
        cancelDialogs()
        controller.reset()
    }

    fun checkPermissionsAndNavigate() {
        scope.launch {
            // Clears the dialogs before the suspending request, so at most one flag is set
            // afterward.
            cancelDialogs()
            when (controller.requestPermission()) {
                PermissionState.GRANTED -> onGranted()
                PermissionState.DENIED -> deniedState.value = true
                PermissionState.DENIED_ALWAYS -> deniedAlwaysState.value = true
            }
        }
    }
}
