/*
 * Holds dialog visibility and three button actions, defaulting to hidden no-ops.
 */
package net.zalvitro.ui.movements.checklist

data class IncompleteChecklistDialogState(
    val visible: Boolean = false,
    val onEdit: () -> Unit = {},
    val onClear: () -> Unit = {},
    val onLeave: () -> Unit = {}
)
