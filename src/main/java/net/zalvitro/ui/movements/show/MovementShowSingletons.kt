/*
 * Supplies the movement detail screen's composable pieces as shared lambda values that each take
 * the screen's MovementShowState. The top bar wires its checklist and edit buttons to callbacks
 * held in that state. The content stacks a send confirmation dialog, the movement body and a form
 * dialog that renders manualCompleteForm. The form never mutates data itself; it reports each edit
 * through setData as a transform applied to the current ManualCompleteFormData.
 */
package net.zalvitro.ui.movements.show

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppHeaderText
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ChecklistButton
import net.zalvitro.design.components.ApprovalSwitch
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.resources.Res
import net.zalvitro.resources.approved_label
import net.zalvitro.resources.code_label
import net.zalvitro.resources.manual_complete_title
import net.zalvitro.resources.movement_title
import net.zalvitro.ui.dialogs.FormInputDialog
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.tasks.taskview.ConfirmManualSendToGtrDialog
import org.jetbrains.compose.resources.stringResource

object MovementShowSingletons {

    val topBarActions: @Composable RowScope.(MovementShowState) -> Unit = { state ->
        ChecklistButton(state.onChecklist)
        ActionButton(
            onClick = state.onEdit
        )
    }

    val title: @Composable (MovementShowState) -> Unit = {
        AppText(
            text = stringResource(Res.string.movement_title)
        )
    }

    /**
     * setData takes a copy-transform instead of a new value, so each field edit changes only its
     * own property of whatever data is current when applied.
     */
    val manualCompleteForm: @Composable (ManualCompleteFormData, (transform: ManualCompleteFormData.() -> ManualCompleteFormData) -> Unit) -> Unit =
        { data, setData ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                AppHeaderText(
                    text = stringResource(Res.string.manual_complete_title)
                )
                // Keyed on setData, the callback stays the same object across recompositions until
                // setData changes; each change replaces only code.
                val newCode = remember(setData) {
                    { newCode: String ->
                        setData {copy(code = newCode)}
                    }
                }
                StringInputField(
                    initialValue = data.code,
                    label = stringResource(Res.string.code_label),
                    onValueChanged = newCode,
                )

                val newStatus = remember(setData) {
                    { isChecked: Boolean ->
                        setData {
                            // On gives APPROVED and off always gives PENDING_APPROBATION, so
                            // unchecking an approved form yields pending and no other status is
                            // reachable here.
                            copy(movementStatus = if (isChecked) ApprobationStatus.APPROVED else ApprobationStatus.PENDING_APPROBATION)
                        }
                    }
                }
                // Checked is derived from status, so only APPROVED shows the switch as on.
                ApprovalSwitch(
                    label = stringResource(Res.string.approved_label),
                    checked = data.movementStatus == ApprobationStatus.APPROVED,
                    onCheckedChange = newStatus
                )
            }
        }

    /**
     * All three parts are composed every time, each driven by its own slice of the state.
     */
    val content: @Composable (MovementShowState) -> Unit = { state ->
        ConfirmManualSendToGtrDialog(
            dialogState = state.confirmManualDialogState,
            sirImplementation = state.sirImplementation
        )
        MovementContent(state)
        FormInputDialog(
            state = state.documentCodeDialogState,
            form = manualCompleteForm
        )
    }

}
