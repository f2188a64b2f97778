package net.zalvitro.ui.vet.vettreatment.drugs.updatehandler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res2
import net.zalvitro.resources.showDrugTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.commoncrud.presenter.ShowModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun ShowDrugScreen(uiDiComponent: UiModule, id: String) {
  // The factory runs only when no view model exists yet for this owner, so the id from the first
  // composition is the one loaded.
  val viewModel = viewModel { createScopedState(create(uiDiComponent, id)) }
  val showState by viewModel.stateFlow.collectAsStateWithLifecycle()

  ShowModel(
    state = showState,
    fallbackName = { _ -> stringResource(Res2.StringKeys.showDrugTitle) },
    content = ShowDrugLambdas.drugNameLambda
  )
}
