package net.zalvitro.permissions

object GrantedPermissionsController : PermissionsController {
    /**
     * Every request succeeds at once, so onGranted runs on the first check.
     */
    override suspend fun requestPermission(): PermissionState = PermissionState.GRANTED

    override fun reset() {
        // Nothing to reset: permissions are always granted here.
    }
}
