/*
 * Shows the vet creation form. The first overload gets a StateViewModel from Compose's viewModel
 * factory, which builds it through provideViewModel and createLazyViewModelState on top of a
 * CreateVetViewModel. It collects the state flow and passes it to the second overload, which only
 * renders. ModelFormOperationScreen lays the screen out, with ActionButton as the accept button
 * and VetFormView as the form body.
 */
package net.zalvitro.ui.vet.vettreatment.vets.vetcreate

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm
import net.zalvitro.ui.vet.vettreatment.vets.form.VetFormView

@Composable
fun CreateVetScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when this owner has no matching ViewModel yet, so
    // recompositions reuse the same instance and state.
    val viewModel =
        androidx.lifecycle.viewmodel.compose.viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<VetForm>>>> {
            provideViewModel(uiDiComponent, this)
        }
    // Collection pauses while the lifecycle is below STARTED, and the value is read again on each
    // recomposition.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
    CreateVetScreen(state)
}

@Composable
fun CreateVetScreen(state: LoadAndBackState<ModelFormOperationState<VetForm>>) {
    ModelFormOperationScreen(
        state = state,
        acceptButton = { onClick ->
            ActionButton(onClick)
        },
        formBody = { form, update ->
            VetFormView(vetForm = form, onUpdate = update)
        }
    )
}

private fun provideViewModel(
    uiDiComponent: UiModule,
    extras: CreationExtras,
): StateViewModel<LoadAndBackState<ModelFormOperationState<VetForm>>> =
    createLazyViewModelState {
        createViewModel(uiDiComponent, it)
    }

/**
 * Named arguments pick the provider file's overload, which ties the controller's coroutines to the
 * host ViewModel's viewModelScope, so they are cancelled when that ViewModel is cleared.
 */
private fun createViewModel(
    uiDiComponent: UiModule,
    viewModel: ViewModel,
): CreateVetViewModel =
    createViewModel(
        uiDiComponent = uiDiComponent,
        scope = viewModel.viewModelScope
    )
