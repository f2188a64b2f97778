/*
 * Shows the update screen for one medicine provider. The stateful overload gets a view model from
 * Compose's viewModel helper, built lazily by createLazyViewModelState around create, and collects
 * its state flow. The stateless overload hands that state to ModelFormOperationScreen along with
 * the update button and form body, so it can also be called with any given state.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel

import app.ui.form.upsert.ModelFormOperationScreen

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm

@Composable
fun UpdateMedicineProviderScreen(
    uiDiComponent: UiModule,
    id: String,
) {
    val viewModel = viewModel(
        // The initializer is rebuilt only when the component or the id changes.
        initializer = remember(uiDiComponent, id) {
            { _: CreationExtras ->
                createLazyViewModelState {
                    // Here it is the view model being created, so the work runs in its
                    // viewModelScope and is cancelled when that view model is cleared.
                    create(uiDiComponent, id, it.viewModelScope)
                }
            }
        }
    )
    // By default collectAsStateWithLifecycle only collects while the lifecycle is at least
    // STARTED, so a hidden screen keeps the last value.
    UpdateMedicineProviderScreen(viewModel.stateFlow.collectAsStateWithLifecycle().value)
}

@Composable
fun UpdateMedicineProviderScreen(
    state: LoadAndBackState<ModelFormOperationState<MedicineProviderForm>>,
) {
    ModelFormOperationScreen(
        state = state,
        acceptButton = UpdateScreenComposables.updateButtonLambda,
        formBody = UpdateScreenComposables.formContentLambda
    )
}
