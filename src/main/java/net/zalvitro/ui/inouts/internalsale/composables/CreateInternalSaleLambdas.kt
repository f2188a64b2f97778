/*
 * Renders the create internal sale screen through three composable lambdas, each taking a
 * CreateInternalSaleState. The row part shows a dismiss button and the header a confirm button
 * with an add icon. The body works on state.events as the form state. It shows a confirm/cancel
 * dialog, then a form with a sale date, a document number and required origin and destination
 * exploitation selectors. After the form come a health resume text, an animal resume update and a
 * padded divider.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form.FormDataState
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.defaultPadding as default
import net.zalvitro.resources.Res
import net.zalvitro.resources.alternate_health_resume
import net.zalvitro.resources.destination_exploitation
import net.zalvitro.resources.document_number
import net.zalvitro.resources.origin_exploitation
import net.zalvitro.resources.sale_date
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.exploitations.composables.ExploitationSelectInput
import net.zalvitro.ui.input.StringInputForm
import org.jetbrains.compose.resources.stringResource

// Composable lambdas used by the create internal sale screen
internal object CreateInternalSaleLambdas {

    /**
     * Kept as vals on an object, so every read returns the same lambda instance; the RowScope
     * receiver lets callers place this content inside a row.
     */
    val rowLambda: @Composable RowScope.(CreateInternalSaleState) -> Unit = {
        renderRowContent(state = it)
    }

    val headerLambda: @Composable (CreateInternalSaleState) -> Unit = {
        renderHeader(state = it)
    }

    val bodyLambda: @Composable (CreateInternalSaleState) -> Unit = {
        renderBody(state = it)
    }

    @Composable
    private fun renderRowContent(state: CreateInternalSaleState) {
        ActionButton(state.onDismiss)
    }

    @Composable
    private fun renderHeader(state: CreateInternalSaleState) {
        ActionButton3(state.onConfirm, icon = AppIcons.add)
    }

    @Composable
    private fun renderFormFields(formDataState: FormDataState<InternalSaleFormData>, state: CreateInternalSaleState, scope: ColumnScope) = scope.apply {
        val date = stringResource(Res.string.sale_date)
        val dateLens = InternalSaleFormData.date
        // Current value of the lens and its change handler, taken from the form state
        val (selectedDate, onDateChange) = formDataState.lensState(dateLens)
        DatePickerField(date, selectedDate, Modifier, onDateChange, false)
        val documentNumber = stringResource(Res.string.document_number)
        StringInputForm(
            form = formDataState,
            lens = InternalSaleFormData.documentNumber,
            label = documentNumber,
        )
        val origin = Res.string.origin_exploitation
        val originState = state.origin
        ExploitationSelectInput(
            title = origin,
            state = originState,
            required = true,
            exploitationSelectionCallback = remember(formDataState) {
                { newOptSel -> formDataState.updater { it.copy(originExploitationId = newOptSel) } }
            })
        val destination = Res.string.destination_exploitation
        val destinationState = state.destination
        ExploitationSelectInput(
            title = destination,
            state = destinationState,
            required = true,
            exploitationSelectionCallback = remember(formDataState) {
                { newOptSel -> formDataState.updater { it.copy(destinationExploitationId = newOptSel) } }
            })
    }

    @Composable
    private fun renderBody(state: CreateInternalSaleState) = state.events.apply {
        ConfirmCancelDialog(state.actions)
        FormContainer {
            // this@FormContainer passes the container content's receiver as the column the fields
            // are laid out in.
            renderFormFields(this@apply, state, this@FormContainer)
        }
        AppText3(stringResource(Res.string.alternate_health_resume))
        AnimalResumeDataUpdate(state.dao, state.session)
        HorizontalDivider(modifier = Modifier.padding(default))
    }

}
