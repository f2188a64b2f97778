/*
 * Composes the drug list screen: a list source is created, wrapped as a flow state holder inside a
 * view model, and its collected state is passed with the drug row renderer into the shared list
 * layout.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res2
import net.zalvitro.resources.listDrugsTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.createFlowState
import net.zalvitro.ui.commoncrud.list.ListModelScreenContent
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListDrugScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
  // The initializer runs only when no such view model exists yet for this owner, so recomposition
  // reuses the same source.
  val viewModel = viewModel { uiDiComponent.create().createFlowState() }

  val listState by viewModel.stateFlow.collectAsStateWithLifecycle()

  ListModelScreenContent(
    loadState = listState,
    onToggleDrawer = onToggleDrawer,
    listTitle = stringResource(Res2.StringKeys.listDrugsTitle),
    body = ListDrugLambdas.drugItemLambda
  )
}
