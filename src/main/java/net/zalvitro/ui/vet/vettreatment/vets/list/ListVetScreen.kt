/*
 * Shows the searchable vet list: a presenter built from the UI module feeds state to the shared
 * list content, which gets the drawer toggle, a localized title and a VetRow per vet.
 */
package net.zalvitro.ui.vet.vettreatment.vets.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.vet_list_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createFlowState
import net.zalvitro.ui.commoncrud.list.ListModelScreenContent
import net.zalvitro.ui.vet.vettreatment.vets.VetRow
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListVetScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The initializer runs only when no ViewModel exists yet for this owner, so the presenter
    // survives recomposition instead of being rebuilt each time.
    val viewModel = viewModel {
        createPresenter(uiDiComponent).createFlowState()
    }
    // Collect the state from the ViewModel's StateFlow. This will automatically update
    // the UI when the state changes.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value

    ListModelScreenContent(
        state,
        onToggleDrawer,
        stringResource(Res.string.vet_list_title),
    ) { vet, onClick -> VetRow(vet, onClick) }
}
