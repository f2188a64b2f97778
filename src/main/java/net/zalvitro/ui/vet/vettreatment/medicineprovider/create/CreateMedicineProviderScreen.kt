/*
 * Shows the create-medicine-provider form. The first overload gets a view model from the Compose
 * `viewModel` store, built by `createMedicineProviderViewModel` with the model's own
 * `viewModelScope`. It collects that view model's `stateFlow` and passes each value to the
 * stateless overload. The stateless overload renders `ModelFormOperationScreen` with an
 * `ActionButton` and the provider form fields.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.create

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderFormView

@Composable
fun CreateMedicineProviderScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when this owner has no stored instance, so recomposition reuses
    // the same view model and its scope.
    val viewModel = viewModel {
        createLazyViewModelState { model ->
            createMedicineProviderViewModel(uiDiComponent, model.viewModelScope)
        }
    }
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered in the
    // background.
    val viewState = viewModel.stateFlow.collectAsStateWithLifecycle()
    CreateMedicineProviderScreen(viewState.value)
}

@Composable
fun CreateMedicineProviderScreen(state: LoadAndBackState<ModelFormOperationState<MedicineProviderForm>>) {
    ModelFormOperationScreen(
        state,
        { ActionButton(it) },
        { value, updater -> MedicineProviderFormView(value, updater) },
    )
}
