/*
 * Holds the current user together with the sign-out confirmation dialog state.
 */
package net.zalvitro.ui.user.subscription

import net.zalvitro.models.user.User
import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class SubscriptionStatusState(
    val user: User,
    val confirmSignOutState: ConfirmationDialogState
)
