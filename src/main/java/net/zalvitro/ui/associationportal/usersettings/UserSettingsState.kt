/*
 * Pairs the stored userCheck flag with a nullable pending edit and the confirmation dialog state.
 */
package net.zalvitro.ui.associationportal.usersettings

import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class UserSettingsState(val userCheck: Boolean, val editedUserCheck: Boolean?, val confirmDialogState: ConfirmationDialogState = ConfirmationDialogState())
