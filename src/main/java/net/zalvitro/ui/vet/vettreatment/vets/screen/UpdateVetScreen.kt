/*
 * Shows the edit form for one vet. The first overload gets a StateViewModel whose state
 * VetModelFactory builds lazily from the DI component, the vet id and that view model's own
 * coroutine scope. It collects the state only while the lifecycle is active and passes each
 * snapshot to the second overload, which only renders it.
 */
package net.zalvitro.ui.vet.vettreatment.vets.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm
import net.zalvitro.ui.vet.vettreatment.vets.form.VetFormView

@Composable
fun UpdateVetScreen(
    uiDiComponent: UiDiComponent,
    id: String
) {
    // The initializer lambda runs only when no such view model exists yet, so a different id on a
    // later recomposition does not rebuild the state.
    val state: LoadAndBackState<ModelFormOperationState<VetForm>> = viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<VetForm>>>> {
        createLazyViewModelState {
            VetModelFactory.create(uiDiComponent, id, it.viewModelScope)
        }
    }.stateFlow.collectAsStateWithLifecycle().value

    UpdateVetScreen(state)
}

@Composable
fun UpdateVetScreen(state: LoadAndBackState<ModelFormOperationState<VetForm>>) {
    // The accept button receives onBack from ModelFormOperationScreen, and VetFormView reports
    // each edit through onFormUpdate.
    ModelFormOperationScreen(
        state = state,
        acceptButton = { onBack ->
            ActionButton(onBack)
        },
        formBody = { form, onFormUpdate ->
            VetFormView(
                vetForm = form,
                onUpdate = onFormUpdate
            )
        }
    )
}
