/*
 * Builds the purchase-creation form from a PurchaseFormState: a cancel action, a save button, the
 * form body with its two dialogs, and a preview made from sample data. The form body shows a date,
 * origin and destination exploitations, a destination herd and a document number inside a form
 * container, followed by a heading. Each input writes back through formState, either through a
 * lens or by copying the form data with one field changed.
 */
package net.zalvitro.ui.inouts.purchases.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.back
import net.zalvitro.resources.create_herd_dialog_title
import net.zalvitro.resources.delete
import net.zalvitro.resources.destination_exploitation
import net.zalvitro.resources.destination_herd
import net.zalvitro.resources.dialog_top_option
import net.zalvitro.resources.document_number
import net.zalvitro.resources.herd_last_events_title
import net.zalvitro.resources.movement_date
import net.zalvitro.resources.origin_exploitation
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.exploitations.composables.ExploitationSelectInput
import net.zalvitro.ui.herds.location.HerdSelectInput
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsCreatePurchaseScreenKt {
    /**
     * The click goes straight to the state's onCancel handler.
     */
    val `lambda-1`: @Composable (RowScope, PurchaseFormState) -> Unit = { p, createState -> ActionButton(createState.onCancel) }
    /**
     * Save is an icon-only button that calls onSave on click.
     */
    val `lambda-2`: @Composable (PurchaseFormState) -> Unit = { createState -> ActionButton3(onClick = createState.onSave, icon = AppIcons.add) }
    val `lambda-3`: @Composable (PurchaseFormState) -> Unit = { state ->
        val formState = state.formState
        // The confirmation dialog is only composed while it is open
        if (state.documentField.visible) {
            // documentField is the remove dialog's state, and its visible flag controls the check
            // above.
            ConfirmRemoveDialog(state = state.documentField)
        }

        MyConfirmationAlertDialogWState(
            dialogState = state.herdField,
            title = null,
            text = stringResource(Res.string.create_herd_dialog_title),
            dismissText = stringResource(Res.string.back),
            confirmText = stringResource(Res.string.dialog_top_option)
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FormContainer {
                val dateLabel = stringResource(Res.string.movement_date)
                // lensState gives the current date and a change callback for the date field,
                // destructured as a pair.
                val (date, onDateChange) = formState.lensState(PurchaseFormData.dateLens())

                // The arguments are passed by position: label, value, modifier, change callback
                // and a false flag.
                DatePickerField(
                    dateLabel,
                    date,
                    Modifier,
                    onDateChange,
                    false
                )

                ExploitationSelectInput(
                    state = state.originSelector,
                    onSelect = { e -> formState.updater { it.copy(originExploitationId = e) } },
                    label = Res.string.origin_exploitation,
                    isOrigin = true
                )

                // This selector uses isDestination where the one above uses isOrigin, and its
                // choice goes into destinationExploitationId.
                ExploitationSelectInput(
                    state = state.destinationSelector,
                    onSelect = { e -> formState.updater { it.copy(destinationExploitationId = e) } },
                    label = Res.string.destination_exploitation,
                    isDestination = true
                )

                // Creating a herd is allowed here, and the picked herd's id is copied into
                // destinationHerdId.
                HerdSelectInput(
                    state = state.herdSelector,
                    onIdValueChanged = { e -> formState.updater { it.copy(destinationHerdId = e) } },
                    label = Res.string.destination_herd,
                    createEnabled = true
                )

                // The document number is bound through a lens, not through a copy in an onSelect
                // callback.
                StringInputForm(
                    form = formState,
                    lens = PurchaseFormData.documentNumberLens(),
                    label = stringResource(Res.string.document_number)
                )
            }

            AppText3(
                text = stringResource(Res.string.herd_last_events_title)
            )
        }
    }
    /**
     * The preview state is built from SampleData and wrapped with toSuccess before it is passed to
     * the screen.
     */
    val `lambda-4`: @Composable () -> Unit = { CreatePurchaseScreen(createState(SampleData).toSuccess()) }
}
