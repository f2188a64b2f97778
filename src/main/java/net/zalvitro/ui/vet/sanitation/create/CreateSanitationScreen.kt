/*
 * Builds the screen for creating a sanitation record. The stateful overload gets a
 * SanitationFormViewModel from a factory fed with the UI dependency module, collects its uiState
 * in a lifecycle-aware way and passes it to the stateless overload. That overload hands the
 * load-and-back state to a shared list-screen helper, which supplies the title, the prebuilt slots
 * and one divided row per listed animal. SanitationFormView binds the date and vet inputs to the
 * form state through lenses.
 */
package net.zalvitro.ui.vet.sanitation.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.resources.Res
import net.zalvitro.resources.date_label
import net.zalvitro.resources.new_sanitation
import net.zalvitro.resources.vet
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.input.LocalDateInput
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateSanitationScreen(
    uiDiComponent: UiModule,
) {
    // The initializer lambda runs only when no view model exists yet for this owner, so
    // recomposition does not call the factory again.
    val viewModel: SanitationFormViewModel = viewModel { SanitationFormViewModelFactory.create(uiDiComponent) }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    CreateSanitationScreen(state)
}

@Composable
fun CreateSanitationScreen(
    loadingState: LoadAndBackState<CreateSanitationState>,
) = LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res.string.new_sanitation) },
        topBarActions = CreateSanitationSingletons.rowContent,
        body = CreateSanitationSingletons.formContent,
        listItems = { data ->
            itemsWithDivider(data.sanitationItems) { item ->
                AnimalRow(item.toAnimalDetail())
            }
        },
        floatingActionButton = CreateSanitationSingletons.bodyContent,
)

@Composable
fun SanitationFormView(
    formData:  FormDataState<SanitationFormData>,
){
    LocalDateInput(
        label = stringResource(Res.string.date_label),
        formDataState = formData,
        lens = SanitationFormData.date,
        required = true,
    )
    StringInputForm(
        label = stringResource(Res.string.vet),
        form = formData,
        lens = SanitationFormData.vetName,
    )
}
