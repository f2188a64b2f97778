/*
 * Builds the Compose UI for a herd change form from a HerdChangeState. Three public lambdas expose
 * a save button for a row, a back button header and the form body, and each hands off to a private
 * renderer. The body places an add confirmation dialog and a remove dialog with localized texts.
 * It then shows a form with a change date and a required destination herd picker, followed by an
 * animal summary. Both form fields write into the same FormDataState, the date through a lens and
 * the herd through an updater that copies the data.
 */
package net.zalvitro.ui.herds.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form.FormDataState
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.BackButton
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.defaultPadding
import net.zalvitro.resources.Res
import net.zalvitro.resources.animal_summary
import net.zalvitro.resources.cancel
import net.zalvitro.resources.change_date
import net.zalvitro.resources.confirm
import net.zalvitro.resources.destination_herd
import net.zalvitro.resources.remove_message
import net.zalvitro.resources.remove_title
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.herds.location.herdSelectInput
import org.jetbrains.compose.resources.stringResource

object CreateHerdChangeScreenComposables {

    /**
     * Function-typed values that wrap the private renderers, so they can be passed wherever a
     * composable slot taking a HerdChangeState is expected.
     */
    val rowScopeLambda: @Composable RowScope.(HerdChangeState) -> Unit = { state: HerdChangeState ->
        renderRowContent(state)
    }

    val headerLambda: @Composable (HerdChangeState) -> Unit = { state: HerdChangeState ->
        renderHeader(state)
    }

    val contentLambda: @Composable (HerdChangeState) -> Unit = { state: HerdChangeState ->
        renderContent(state)
    }

    @Composable
    private fun RowScope.renderRowContent(state: HerdChangeState) {
        ActionButton(onClick = state.onSave)
    }

    @Composable
    private fun renderHeader(state: HerdChangeState) {
        BackButton(onClick = state.onBack)
    }

    @Composable
    private fun renderContent(state: HerdChangeState) {
        val formState = state.loadingState
        val removeAction = state.removeAction
        // The four texts are resolved here in composable scope and passed to the remove dialog as
        // plain strings.
        val message = stringResource(Res.string.remove_message)
        val title = stringResource(Res.string.remove_title)
        val confirmText = stringResource(Res.string.confirm)
        val cancelText = stringResource(Res.string.cancel)

        ConfirmCancelDialog(state.addAction)
        MyConfirmRemoveDialog(
            input = removeAction,
            message = message,
            title = title,
            confirm = confirmText,
            cancel = cancelText
        )

        FormContainer {
            renderDateField(formState, state)
        }
        SectionTitle(stringResource(Res.string.animal_summary))
        AnimalResumeDataUpdate(state.herdDao, state.herdRepository, state.onDelete)
        HorizontalDivider(modifier = Modifier.padding(defaultPadding()))
    }

    // Sets the destination herd on the form data.
    private fun withText(s: String, data: HerdChangeFormData): HerdChangeFormData {
        // copy keeps every other field of the form data unchanged and replaces only the
        // destination herd id.
        return data.copy(destinationHerdId = s)
    }

    private fun updateText(formState: FormDataState<HerdChangeFormData>, s: String) {
        formState.updater {
            withText(s, it)
        }
    }

    @Composable
    private fun ColumnScope.renderDateField(formState: FormDataState<HerdChangeFormData>, state: HerdChangeState) {
        val s = stringResource(Res.string.change_date)
        val dateLens = HerdChangeFormData.dateLens
        // lensState yields the current date and a setter that writes through dateLens back into
        // formState, destructured as a pair.
        val (value, onValueChange) = formState.lensState(dateLens)
        DatePickerField(s, value, Modifier, onValueChange, false)
        val resource = Res.string.destination_herd
        // Remembered with formState as the key, so the same callback is reused across
        // recompositions and rebuilt only when a different form state object arrives.
        val function = remember(
            formState
        ) {
            { s: String ->
                updateText(formState, s)
            }
        }
        // A selected herd id flows through function into updateText, so the choice ends up in the
        // form data's destinationHerdId.
        herdSelectInput(
            input = state.herdSelection,
            onUpdateId = function,
            label = resource,
            required = true,
            enabled = true
        )
    }
}
