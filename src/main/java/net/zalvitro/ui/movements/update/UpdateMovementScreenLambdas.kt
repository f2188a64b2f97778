/*
 * Supplies the composable content for the update-movement screen, with each lambda taking the
 * screen state: a row holding the save action, and a column holding the form followed by the
 * cancel-confirmation dialog.
 */
package net.zalvitro.ui.movements.update

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.dialogs.ConfirmCancelDialog

internal object UpdateMovementScreenLambdas {
    /**
     * The button runs state.onSave as its action.
     */
    val rowLambda: @Composable RowScope.(UpdateMovementState) -> Unit = { state ->
        ActionButton(state.onSave)
    }

    /**
     * The dialog is driven by its own state, taken from the screen state.
     */
    val columnLambda: @Composable ColumnScope.(UpdateMovementState) -> Unit = { state ->
        UpdateMovementForm(state)
        ConfirmCancelDialog(state.confirmCancelDialogState)
    }
}
