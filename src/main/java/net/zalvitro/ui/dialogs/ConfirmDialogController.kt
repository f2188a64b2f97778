/*
 * Tracks whether a yes/no dialog is shown, in one boolean state flow, and maps each change to a
 * ConfirmationDialogState carrying that flag plus this controller's dismiss and confirm functions;
 * show opens it, and either callback returning true closes it.
 */
package net.zalvitro.ui.dialogs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.ui.base.ValueFlow

class ConfirmDialogController(
    val onConfirmationRequest: () -> Boolean,
    val onDismissRequest: () -> Boolean = { true }
) : ValueFlow<ConfirmationDialogState> {

    private val visibleFlow = MutableStateFlow(false)

    // Built once with no arguments and not updated by show or hide; current visibility comes
    // through flow.
    override val value = ConfirmationDialogState()

    override val flow = visibleFlow.map {
        ConfirmationDialogState(
            it,
            ::dismiss,
            ::confirm
        )
    }

    /** The flow of states, under the name the view models read. */
    val state get() = flow

    fun show() {
        visibleFlow.value = true
    }

    fun confirm() {
        // A false return from the callback leaves the dialog open.
        if (onConfirmationRequest()) hide()
    }

    fun dismiss() {
        if (onDismissRequest())
            hide()
    }

    private fun hide() {
        visibleFlow.value = false
    }
}
