/*
 * Abstraction for requesting a permission and resetting its request state.
 */
package net.zalvitro.permissions

interface PermissionsController {
    suspend fun requestPermission(): PermissionState

    fun reset()
}
