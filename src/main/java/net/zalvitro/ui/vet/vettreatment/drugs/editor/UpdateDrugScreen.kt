/*
 * Builds the drug edit screen. A StateViewModel is created lazily and holds a DrugUpdatePresenter
 * made from the given id. Its state flow is collected and passed to a stateless renderer built on
 * ModelFormOperationScreen.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.form.upsert.ModelFormOperationScreen
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createLazyViewModelState
import net.zalvitro.ui.form.ModelFormOperationState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm

/** Entry point for the drug edit screen. Wires [DrugUpdatePresenter] into a [StateViewModel]. */
@Composable
fun updateDrugScreen(uiModule: UiModule, id: String) {
    // viewModel() runs this factory only when its store has no ViewModel of this type, so the
    // presenter outlives recomposition and configuration changes.
    val viewModel =
        viewModel<StateViewModel<LoadAndBackState<ModelFormOperationState<DrugForm>>>> { createLazyViewModelState { createHandler(uiModule, id, it) } }
    // Collection happens only while the lifecycle is at least STARTED, and each new state
    // recomposes the screen.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    drugFormScreen(state = state)
}

/**
 * This takes only state, so it can render any given state without a ViewModel.
 */
@Composable
fun drugFormScreen(state: LoadAndBackState<ModelFormOperationState<DrugForm>>) =
    ModelFormOperationScreen(
        state,
        UpdateDrugComposables.closeButtonLambda,
        UpdateDrugComposables.formLambda,
    )

/**
 * Using viewModelScope cancels the presenter's coroutines when the ViewModel is cleared.
 */
private fun createHandler(uiModule: UiModule, id: String, viewModel: ViewModel): DrugUpdatePresenter =
    DrugEditorFactory.create(uiModule, id, viewModel.viewModelScope)
