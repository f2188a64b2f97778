/*
 * Holds dialog visibility and callbacks, hidden with no-op actions by default.
 */
package net.zalvitro.ui.dialogs

data class ConfirmationDialogState(
    val visible: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val onConfirmation: () -> Unit = {},
)
