/*
 * Holds whether a dialog is shown and the callback that closes it.
 */
package net.zalvitro.ui.dialogs

class DialogState(
    val visible: Boolean,
    val onDismiss: () -> Unit
)
