/*
 * Shows the screen for editing one animal, identified by id. UpdateAnimalScreen gets an
 * AnimalEditViewModel through createViewModel, collects its uiState with lifecycle awareness and
 * passes it to UpdateAnimalContent. That function wraps the screen in withScanAbility, and its
 * showScan callback is passed down through ScreenContent, FormColumn and FormContent to the form
 * view as onScanCode. ScreenContent gives the load state to loadAndBackStateDataScreen, which
 * draws the form column from the loaded form state.
 */
package net.zalvitro.ui.animal.form

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.animal.scan.common.withScanAbility
import org.jetbrains.compose.resources.stringResource

@Composable
fun UpdateAnimalScreen(
    uiDiComponent: UiDiComponent,
    id: String,
) {
    // The initializer runs only when the owner's store holds no AnimalEditViewModel yet, so
    // recompositions reuse the same instance and its state.
    val viewModel = viewModel<AnimalEditViewModel>(
        initializer = { createViewModel(uiDiComponent, id, this) }
    )
    // Reading value makes this composable recompose on each new uiState emission.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    UpdateAnimalContent(state)
}

@Composable
fun UpdateAnimalContent(state: LoadAndBackState<UpdateAnimalFormViewState>) {
    withScanAbility { showScan ->
        ScreenContent(state, onScan = showScan)
    }
}

private fun createViewModel(
    uiDiComponent: UiDiComponent,
    id: String,
    extras: CreationExtras
): AnimalEditViewModel {
    val viewModel = createUpdateAnimalViewModel(uiDiComponent, id)
    return viewModel
}

@Composable
private fun formTitle(state: UpdateAnimalFormViewState): String {
    // The title comes from a fixed string resource and is the same for every form state.
    return stringResource(Res.string.ConflictMessage)
}

@Composable
private fun FormContent(
    state: UpdateAnimalFormViewState,
    onScan: ((String) -> Unit) -> Unit,
    scope: ColumnScope,
) {
    UpdateAnimalFormView(
        state = state,
        onScanCode = onScan
    )
}

@Composable
private fun FormColumn(onScan: ((String) -> Unit) -> Unit, scope: ColumnScope, state: UpdateAnimalFormViewState) {
    // Inside FormContainer, this is the ColumnScope that FormContent receives as scope.
    FormContainer {
        FormContent(state, onScan, this)
    }
}

@Composable
private fun ScreenContent(
    state: LoadAndBackState<UpdateAnimalFormViewState>,
    onScan: ((String) -> Unit) -> Unit
) {
    // The title and content lambdas receive the loaded UpdateAnimalFormViewState, and this inside
    // the content lambda is passed on as the ColumnScope.
    loadAndBackStateDataScreen(
        loadState = state,
        topBarTitle = {
            formTitle(state = it)
        },
        topBarActions = UpdateAnimalComposables.lambda,
    ) { formState ->
        FormColumn(onScan, this, formState)
    }
}
