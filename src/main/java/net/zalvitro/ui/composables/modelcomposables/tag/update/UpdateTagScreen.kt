/*
 * Edits one tag. The stateful UpdateTagScreen obtains a StateViewModel whose inner
 * TagFormViewModel comes from TagViewModelFactory, collects its state and hands it to the
 * stateless overload. That overload only renders ModelFormOperationScreen with the save-button and
 * form lambdas from UpdateTagSingletons. The form model receives the hosting ViewModel's
 * viewModelScope, which ties its coroutines to that ViewModel's lifetime.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.controllers.LoadAndBackState

@Composable
fun UpdateTagScreen(uiDiComponent: UiDiComponent, id: String) {
    // Rebuilt only when the component or the id changes; the ViewModel store calls it only when it
    // holds no instance of this type.
    val viewModelInitializer = remember(uiDiComponent, id) {
        { creationExtras: CreationExtras ->
            createUpdateViewModel(
                uiDiComponent = uiDiComponent,
                id = id,
                extras = creationExtras
            )
        }
    }

    val viewModel =
        viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<TagForm>>>>(
            initializer = viewModelInitializer
        )

    val viewModelState by viewModel.stateFlow.collectAsStateWithLifecycle()

    UpdateTagScreen(viewModelState)
}


/**
 * Takes only the state, so it can render any LoadAndBackState without a ViewModel.
 */
@Composable
fun UpdateTagScreen(state: LoadAndBackState<ModelFormOperationState<TagForm>>) {
    ModelFormOperationScreen(
        state,
        UpdateTagSingletons.actionButtonLambda,
        UpdateTagSingletons.formLambda
    )
}

private fun createUpdateViewModel(
    uiDiComponent: UiDiComponent,
    id: String,
    @Suppress("unused")
    extras: CreationExtras
): StateViewModel<LoadAndBackState<ModelFormOperationState<TagForm>>> = createLazyViewModelState { viewModelLocal: ViewModel ->
    createScopedModel(
        uiDiComponent = uiDiComponent,
        id = id,
        viewModel = viewModelLocal
    )
}

/**
 * viewModelScope is cancelled when the hosting ViewModel is cleared, which stops any work the form
 * model launched in that scope.
 */
private fun createScopedModel(
    uiDiComponent: UiDiComponent,
    id: String,
    viewModel: ViewModel
): TagFormViewModel = TagViewModelFactory.create(
    c = uiDiComponent,
    key = id,
    scope = viewModel.viewModelScope
)
