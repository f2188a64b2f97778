/*
 * Shows the screen for creating a drug. The first overload gets a view model from the Compose
 * view-model store, built by `create`, and collects its state flow with lifecycle awareness. It
 * then passes the current snapshot to the second overload. That overload holds no state and can
 * render any state it is given, leaving the layout to the generic form screen.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.create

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
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugFormView

@Composable
public fun CreateDrugScreen(uiDiComponent: UiModule) {
  val viewModel =
      viewModel {
        // The owning view model's `viewModelScope` is given to the controller, so its coroutines
        // are cancelled when that view model is cleared.
        createLazyViewModelState {
          create(uiDiComponent, it.viewModelScope)}}
  val state: LoadAndBackState<ModelFormOperationState<DrugForm>> =
      viewModel.stateFlow.collectAsStateWithLifecycle().value
  CreateDrugScreen(state)
}

@Composable
public fun CreateDrugScreen(state: LoadAndBackState<ModelFormOperationState<DrugForm>>) {
  // The last lambda receives the current form and its updater, so edits in `DrugFormView` flow
  // back into the form state.
  ModelFormOperationScreen(state, { ActionButton(it) }, { value, updater -> DrugFormView(value, updater) })
}
