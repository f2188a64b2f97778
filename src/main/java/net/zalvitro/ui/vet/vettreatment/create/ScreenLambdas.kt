/*
 * Composable pieces of the create-vet-treatment screen, exposed as lambda values that each take
 * what they need and forward to a private composable. Data flows one way: the form state, pickers,
 * exploitations and notes are read from ScreenState, and every user action leaves through its
 * callbacks (onCancel, onSave, onAdd, onNoteChanged). Nothing here keeps state of its own, so
 * whatever is shown is only what the caller's current ScreenState holds.
 */
package net.zalvitro.ui.vet.vettreatment.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.defaultPadding
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Administration
import net.zalvitro.resources.Res
import net.zalvitro.resources.administration_label
import net.zalvitro.resources.animals_title
import net.zalvitro.resources.exploitation_label
import net.zalvitro.resources.notes_hint
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.animal2.getExploitationName
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.vet.vettreatment.administration.SelectAdministrationInput as TypeDropdown
import org.jetbrains.compose.resources.stringResource

object ScreenLambdas {

    /**
     * Held as vals, so each lambda is created once when the object initialises and every read
     * returns the same function instance.
     */
    val rowContentLambda: @Composable RowScope.(ScreenState) -> Unit = { state ->
        rowContent(state)
    }

    val navigationIconLambda: @Composable (ScreenState) -> Unit = { state ->
        navigationIcon(state)
    }

    val sectionLambda: @Composable (ScreenState) -> Unit = { state ->
        screenContent(state)
    }

    /**
     * Unlike the other lambdas this one takes no ScreenState, so the caller owns both the current
     * selection and how a change is applied.
     */
    val typeSelectorLambda: @Composable (Administration?, (Administration?) -> Unit) -> Unit = { selected, onSelected ->
        typeSelectorItem(selected, onSelected)
    }

    @Composable
    private fun RowScope.rowContent(state: ScreenState) {
        // The row slot carries the cancel action, shown with the clear icon.
        ActionButton(state.onCancel, icon = AppIcons.Clear)
    }

    @Composable
    private fun navigationIcon(state: ScreenState) {
        // The navigation slot carries the save action.
        ActionButton3(state.onSave)
    }

    @Composable
    private fun screenContent(state: ScreenState) {
        val formState = state.snapshotState
        ConfirmCancelDialog(state.dateFormat)
        FormContainer {
            sectionContent(formState, state)
        }
        Spacer()
        // Each exploitation gets its own card followed by a spacer; with an empty list no cards
        // appear and the animals title follows the form's spacer directly.
        for (exploitation in state.exploitations) {
            FormContainer {
                exploitationItem(exploitation, state)
            }
            Spacer()
        }
        AppText3(stringResource(Res.string.animals_title))
        // The animal summary is driven by the grouped counts, the species and the add callback.
        AnimalResumeDataUpdate(state.settings, state.screenModel, state.onAdd)
        HorizontalDivider(modifier = Modifier.padding(defaultPadding))

    }

    @Composable
    private fun ColumnScope.sectionContent(formState: FormDataState<VetTreatmentFormData>, state: ScreenState) {
        VetTreatmentFormView(formState, state.providerPicker, state.vetPicker, state.drugPicker)
    }

    @Composable
    private fun ColumnScope.exploitationItem(exploitation: Exploitation, state:ScreenState) {
        InfoRow(
            label = stringResource(Res.string.exploitation_label),
            value = getExploitationName(exploitation)
        )
        // Notes are looked up by exploitation id, and a missing entry shows an empty field.
        // Because the field's value comes only from notesByKey, typed text appears once the caller
        // stores it and supplies a new state.
        val notes = state.notesByKey[exploitation.id] ?: ""
        StringInputField(
            notes,
            { value -> notifyValueChanged(state, exploitation, value) },
            label = stringResource(Res.string.notes_hint)
        )
    }

    private fun notifyValueChanged(state: ScreenState, exploitation: Exploitation, value:String) {
        // The id goes first and the typed text second, matching the (String, String) order of
        // onNoteChanged.
        state.onNoteChanged(exploitation.id, value)
    }

    @Composable
    private fun typeSelectorItem(selected: Administration?, onValueChanged: (Administration?) -> Unit) {
        TypeDropdown(selected, stringResource(Res.string.administration_label), onValueChanged)
    }
}
