/*
 * Renders the insemination form inside a FormContainer from an InseminationFormState. Each input
 * shows one field of formData. On change, it passes a copy-transform to state.update, so the
 * state's owner applies the change. The type selector is shown only when
 * differentinseminationTypesEnabled is true.
 */
package net.zalvitro.ui.reproduction.insemination.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.father
import net.zalvitro.resources.insemination_date
import net.zalvitro.resources.insemination_type
import net.zalvitro.ui.animal.father.selectFatherInput
import net.zalvitro.ui.reproduction.insemination.SelectInseminationTypeInput
import org.jetbrains.compose.resources.stringResource

@Composable
fun InseminationFromView(
    state: InseminationFormState,
    modifier: Modifier = Modifier
) {
    FormContainer(modifier = modifier) {
        // Callbacks copy from the data argument that update hands them, not from this snapshot,
        // and each changes only its own field.
        val formData = state.formData
        val update = state.update

        // Date Input
        DatePickerField(label = stringResource(Res.StringKeys.insemination_date), value = formData.date, onValueChange = {
            update { data -> data.copy(date = it) }
        })

        // Insemination Type Input (Optional)
        if (state.differentinseminationTypesEnabled) {
            // When this input is hidden, inseminationType keeps its current value, which is null
            // by default.
            SelectInseminationTypeInput(value = formData.inseminationType, label = stringResource(Res.StringKeys.insemination_type), onValueChanged = {
                update { data -> data.copy(inseminationType = it) }
            })
        }

        // Father ID Input
        selectFatherInput(state = state.fatherInputState, onIdValueChanged = {
            update { data -> data.copy(fatherId = it) }
        }, label = Res.StringKeys.father)
    }
}
