/*
 * One screen snapshot holding the model, the confirmation dialog state and both action callbacks.
 */
package net.zalvitro.ui.presenter

import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class ShowModelState<out T>(
    val model: T,
    val confirmDeleteialogState: ConfirmationDialogState,
    val onUpdate: () -> Unit,
    val onDelete: () -> Unit
)
