/*
 * Renders the user settings screen with fixed state, stored userCheck true and no pending edit,
 * and no-op callbacks.
 */
package net.zalvitro.ui.associationportal.usersettings

import androidx.compose.runtime.Composable
import net.zalvitro.ui.controllers.toSuccess

@Composable
private fun UserSettingsScreenContent() = AssociationPortalUserSettingsScreen(
    state = UserSettingsState(true, null).toSuccess(),
    onNavigateUp = {},
    onSave = {},
    onUserCheckChanged = {},
)
