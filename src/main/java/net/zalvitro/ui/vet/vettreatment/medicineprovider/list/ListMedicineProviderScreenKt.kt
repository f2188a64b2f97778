/*
 * Builds the medicine provider list screen: a presenter is created from the UI module and wrapped
 * into a state-holding ViewModel, and its state stream is drawn by the shared list content with
 * the provider row renderer.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createFlowState
import net.zalvitro.ui.commoncrud.list.ListModelScreenContent
import net.zalvitro.ui.commoncrud.list.ListModelState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.models.MedicineProvider
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListMedicineProviderScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // Keyed on the module, so the factory lambda is rebuilt only when the module instance changes.
    val viewModelFactory = remember(uiDiComponent) {
        { extras: CreationExtras -> createListViewModel(uiDiComponent, extras) }
    }

    val viewModel = viewModel<StateViewModel<UiRequest<ListModelState<MedicineProvider>>>>(
        factory = InitializerViewModelFactoryBuilder().apply {
            // Registered under the erased StateViewModel class, which is the class the generic
            // viewModel call asks for, so the initializer matches. The owner runs it only when it
            // holds no instance yet.
            addInitializer(StateViewModel::class, viewModelFactory)
        }.build()
    )
    // Collected only while the lifecycle is at least started, and each new state triggers
    // recomposition.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    ListModelScreenContent(
        state,
        onToggleDrawer,
        stringResource(Res.string.ConflictMessage),
        body = ListMedicineProviderComposables.listScreenLambda
    )
}

private fun createListViewModel(uiDiComponent: UiModule, extras: CreationExtras): StateViewModel<UiRequest<ListModelState<MedicineProvider>>> {
    return createMedicineProviderListPresenter(uiDiComponent).createFlowState()
}
