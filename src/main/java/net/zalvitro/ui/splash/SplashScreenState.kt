/*
 * Snapshot the splash screen renders; omitting the dialog state gives a fresh default
 * ConfirmationDialogState.
 */
package net.zalvitro.ui.splash

import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class SplashScreenState(
    val jobStatus: JobStatus?,
    val canRetry: Boolean,
    val onRetry: () -> Unit,
    val recommendedUpdateDialog: ConfirmationDialogState = ConfirmationDialogState()
)
