/*
 * Shows the herd update screen. The id-taking overload gets a StateViewModel from the current
 * ViewModelStoreOwner and collects its state with lifecycle awareness. It then passes that state
 * to the state-taking overload, which renders ModelFormOperationScreen with the shared accept
 * button and form body. createLazyViewModelState gets a builder that creates the
 * HerdUpdateViewModel on the wrapping ViewModel's viewModelScope.
 */
package net.zalvitro.ui.herds.location.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.ui.controllers.LoadAndBackState

@Composable
fun UpdateHerdScreen(uiDiComponent: UiModule, id: String) {
    // Remembered per module and id, so recomposition does not rebuild the lambda. viewModel calls
    // it only when the store holds no instance of this type yet.
    val extra: (CreationExtras) -> StateViewModel<LoadAndBackState<ModelFormOperationState<HerdForm>>> = remember(uiDiComponent, id) {
        { createUpdateViewModel(uiDiComponent, id, it) }
    }

    val result: LoadAndBackState<ModelFormOperationState<HerdForm>> =
        viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<HerdForm>>>>(initializer = extra).stateFlow.collectAsStateWithLifecycle().value

    UpdateHerdScreen(result)
}

@Composable
fun UpdateHerdScreen(state: LoadAndBackState<ModelFormOperationState<HerdForm>>) {
    ModelFormOperationScreen(
        state,
        acceptButton = UpdateHerdScreenLambdas.actionLambda,
        formBody = UpdateHerdScreenLambdas.formLambda,
    )
}

private fun createUpdateViewModel(uiDiComponent: UiModule, id: String, extra: CreationExtras): StateViewModel<LoadAndBackState<ModelFormOperationState<HerdForm>>> =
    createLazyViewModelState { createHerdUpdateModel(uiDiComponent, id, it) }

/**
 * Because the herd view model runs on viewModelScope, its coroutines are cancelled when the
 * wrapping ViewModel is cleared.
 */
private fun createHerdUpdateModel(uiDiComponent: UiModule, id: String, viewModel: ViewModel) =
    HerdUpdateViewModelFactory.create(uiDiComponent, id, viewModel.viewModelScope)
