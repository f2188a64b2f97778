/*
 * Holds the nullable sir implementation, the send-now flag and the three click callbacks the
 * screen renders.
 */
package net.zalvitro.ui.animal.creategendernotification

import net.zalvitro.integrations.core.SirImpl

data class CreateGenderNotificationState(
    val sirImplementation: SirImpl?,
    val canSendNow: Boolean,
    val onSendNow: () -> Unit,
    val onCreateTask: () -> Unit,
    val onSkip: () -> Unit,
)
