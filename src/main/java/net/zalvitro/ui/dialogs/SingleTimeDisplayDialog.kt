/*
 * Shows a one-button dialog only while its DialogState is visible, sending both confirm and
 * dismiss to the state's single dismiss callback. createState builds a state with fixed visibility
 * that is not tied to any stored flag.
 */
package net.zalvitro.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppDialog
import net.zalvitro.ui.SampleData

/**
 * The returned state keeps the visibility passed in, because its dismiss callback does nothing.
 */
fun createState(sampleData: SampleData, visible: Boolean): DialogState {
    return DialogState(
        visible = visible,
        onDismiss = ::doNothing
    )
}

@Composable
fun SingleTimeDisplayDialog(
    state: DialogState,
    dialogTitle: String? = null,
    dialogText: String,
    confirmText: String,
    icon: ImageVector?
) {
    // Nothing is composed while the state is hidden, so the dialog appears and disappears only as
    // the state changes.
    if (state.visible) {
        // Confirming closes the dialog the same way dismissing does.
        AppDialog(
            title = dialogTitle,
            description = dialogText,
            confirmText = confirmText,
            dismissText = null,
            icon = icon,
            onConfirm = state.onDismiss,
            onDismiss = state.onDismiss
        )
    }
}

private fun doNothing(){
}
