/*
 * Outcome of a permission request, one value for each handled case.
 */
package net.zalvitro.permissions

enum class PermissionState {
    GRANTED,
    DENIED,
    DENIED_ALWAYS
}
