/*
 * Composes the detail screen for one drug id: an update handler built for that id is wrapped as
 * scoped state in a view model, its collected state drives the shared show layout, and the body
 * draws the drug's name.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.updatehandler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res2
import net.zalvitro.resources.showDrugTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.presenter.ShowModelScreen
import org.jetbrains.compose.resources.stringResource

@Composable
fun ShowDrugScreen(uiDiComponent: UiModule, id: String) {
  val viewModel = viewModel { DrugUpdateHandlerFactory.create(uiDiComponent, id).createScopedState() }
  val showState by viewModel.stateFlow.collectAsStateWithLifecycle()

  ShowModelScreen(
    loadState = showState,
    titleBuilder = { _ -> stringResource(Res2.StringKeys.showDrugTitle) },
    body = ShowDrugLambdas.drugNameLambda
  )
}
