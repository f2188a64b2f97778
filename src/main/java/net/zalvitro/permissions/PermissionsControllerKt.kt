/*
 * Supplies the controller, which here is always GrantedPermissionsController, so it returns
 * GRANTED.
 */
package net.zalvitro.permissions

import androidx.compose.runtime.Composable

@Composable
fun createPermissionsController(): PermissionsController = GrantedPermissionsController
