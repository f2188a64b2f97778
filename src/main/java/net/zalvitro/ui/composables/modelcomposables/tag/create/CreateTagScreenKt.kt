/*
 * Shows the tag-creation form. The first composable builds a view model through a remembered
 * initializer, collects its state with lifecycle awareness and passes it to the second, stateless
 * composable. That one renders it with ModelFormOperationScreen, using shared accept and form-body
 * lambdas.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm

@Composable
fun CreateTagScreen(uiDiComponent: UiModule, animalIdList: Set<String>) {
    // The lambda is rebuilt only when uiDiComponent or animalIdList change. The view model comes
    // from create, which receives that model's own viewModelScope.
    val initializer: CreationExtras.() -> StateViewModel<LoadAndBackState<ModelFormOperationState<TagForm>>> = remember(uiDiComponent, animalIdList) {
        {
            createLazyViewModelState { model ->
                create(
                    uiModule = uiDiComponent,
                    animalIds = animalIdList,
                    scope = model.viewModelScope
                )
            }
        }
    }
    // viewModel reuses an existing instance for this owner, so the initializer runs only on first
    // creation.
    val vm = viewModel(initializer = initializer)
    val flow by vm.stateFlow.collectAsStateWithLifecycle()
    CreateTagScreen(
        state = flow
    )
}

@Composable
fun CreateTagScreen(state: LoadAndBackState<ModelFormOperationState<TagForm>>) {
    ModelFormOperationScreen(
        state = state,
        acceptButton = CreateTagScreenSingletons.onClickLambda,
        formBody = CreateTagScreenSingletons.formLambda
    )
}
