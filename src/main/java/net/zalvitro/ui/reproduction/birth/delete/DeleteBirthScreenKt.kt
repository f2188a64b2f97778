/*
 * Builds a Compose confirmation screen for deleting a birth record. The entry composable gets a
 * view model for an event group id, collects its load-and-back state, and passes it to a stateless
 * overload. That overload lists the mother's children and shows a mother-code field, a risk
 * checkbox, and cancel and delete buttons. Both inputs edit one FormDataState through its updater
 * using copy-based changes. A preview builds the same state from sample data with no-op callbacks.
 */
package net.zalvitro.ui.reproduction.birth.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.HeaderText
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.SecondaryButton
import net.zalvitro.ui.input.CheckboxInput
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel
import net.zalvitro.resources.delete_birth
import net.zalvitro.resources.delete_birth_children
import net.zalvitro.resources.delete_birth_confirm_code
import net.zalvitro.resources.delete_birth_description
import net.zalvitro.resources.no_code
import net.zalvitro.resources.understand_the_risks
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.show.childlist.SimpleAnimalRow
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates.fromValue
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun DeleteBirthScreen(uiDiComponent: UiModule, eventGroupId: String){
    // The factory lambda runs only when no view model exists yet for this owner, so a different
    // eventGroupId on a later recomposition reuses the existing instance.
    val viewModel: DeleteBirthViewModel = viewModel { DeleteBirthViewModelFactory.create(uiDiComponent, eventGroupId) }
    // Collection pauses while the lifecycle is below STARTED, and reading value makes every new
    // state trigger recomposition.
    val screenState = viewModel.uiState.collectAsStateWithLifecycle().value

    DeleteBirthScreen(screenState)
}

@Preview
@Composable
fun DeleteBirthScreenPreview() {

    val screenState = createScreenState(SampleData.SAMPLE)

    // fromValue wraps the already-built state together with an empty lambda, so the preview
    // renders the loaded content without a view model.
    DeleteBirthScreen(
        fromValue(screenState, {})
    )
}

/**
 * The sample mother is also used as her own single child, and the !! on her code throws if the
 * sample animal has no code.
 */
private fun createScreenState(sampleData: SampleData): DeleteBirthState
{
    val formState = FormDataState(DeleteBirthForm()) {
    }
    val onDelete = {}
    val vacaMother = sampleData.sampleVacaOne
    val vacaChildren = listOf(sampleData.sampleVacaOne)

    return DeleteBirthState(
        formState,
        MotherAndChildren(vacaMother, vacaChildren),
        vacaMother.code!!,
        onDelete
    )
}



@Composable
fun DeleteBirthScreen(loadState: LoadAndBackState<DeleteBirthState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState,
        topBarTitle = { stringResource(Res.string.delete_birth) }
    ) { state ->
        FormContainer {
            HeaderText(
                text = stringResource(Res.string.delete_birth_description)
            )
            BodyText(
                text = stringResource(Res.string.delete_birth_children)
            )
            Column(
                modifier = Modifier.Companion,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Draws one row per child with a no-op click handler, and an empty children list
                // leaves the column blank.
                for (child in state.motherAndChildren.children) {
                    SimpleAnimalRow(child) { }
                }
            }

            // When the mother has no code, the no_code string is inserted into the prompt instead.
            BodyText(
                text = stringResource(
                    Res.string.delete_birth_confirm_code,
                    state.motherAndChildren.mother.code ?: stringResource(Res.string.no_code)
                )
            )
            val formState = state.form
            Spacer(modifier = Modifier.Companion.height(Dimens.spacing))
            // Each edit replaces only motherCode through copy, so the checkbox value held in the
            // same form is kept.
            StringInputField(
                initialValue = formState.formData.motherCode,
                onValueChanged = {
                    formState.updater { form ->
                        form.copy(motherCode = it)
                    }
                },
                label = ""
            )
            // The lens reads and writes understandTheRisks on the same formState that the code
            // field updates.
            CheckboxInput(
                label = stringResource(Res.string.understand_the_risks),
                formState = formState,
                lens = DeleteBirthForm.understandTheRisks
            )
            Row(
                modifier = Modifier.Companion,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel uses onNavigateUp from the outer load state rather than anything in the
                // loaded data.
                SecondaryButton(
                    text = stringResource(Res.string.cancel),
                    onClick = loadState.onNavigateUp,
                )
                Spacer(modifier = Modifier.Companion.width(Dimens.spacing))
                // Passes state.onDelete unchanged, and this composable wraps no condition on the
                // form contents around it.
                PrimaryButton(
                    text = stringResource(Res.string.delete_birth),
                    onClick = state.onDelete
                )
            }
        }
    }
}
