/*
 * Builds the create-herd screen by getting a view model, collecting its state with lifecycle
 * awareness, and passing each state with the herd top-bar and form lambdas to the generic
 * form-operation screen.
 */
package net.zalvitro.ui.herds.location.create

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.herds.location.form.HerdForm

@Composable
fun CreateHerdScreen(
    uiModule: UiModule,
) {
    val model = viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<HerdForm>>>> {
        // Uses the Android ViewModel's own scope, so the herd view model's coroutines are
        // cancelled when that ViewModel is cleared.
        createLazyViewModelState { uiModule.createViewModel(it.viewModelScope) }
    }

    val state = model.stateFlow.collectAsStateWithLifecycle().value

    CreateHerdScreenState(state)
}

@Composable
fun CreateHerdScreenState(state: LoadAndBackState<ModelFormOperationState<HerdForm>>) {
    ModelFormOperationScreen(
        state, CreateHerdScreenComposables.getTopBarLambda(),
        CreateHerdScreenComposables.getFormLambda(),
    )
}
