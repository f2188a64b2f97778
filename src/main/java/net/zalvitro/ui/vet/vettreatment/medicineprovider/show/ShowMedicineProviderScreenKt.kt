/*
 * Builds the detail screen for one medicine provider. A presenter for the given id is wrapped into
 * a scoped state ViewModel, and its collected state is shown through the shared show screen with a
 * fixed title and the provider info row.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.ShowMedicineProviderTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.presenter.ShowModelScreen
import net.zalvitro.ui.presenter.ShowModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.models.MedicineProvider
import org.jetbrains.compose.resources.stringResource

@Composable
fun ShowMedicineProviderScreen(
    uiDiComponent: UiModule,
    id: String
) {
    // Keyed on both module and id, so the factory lambda captures the current id.
    val viewModelFactory = remember(uiDiComponent, id) {
        { extras: CreationExtras -> createShowViewModel(uiDiComponent, id, extras) }
    }

    val viewModel = viewModel<StateViewModel<LoadAndBackState<ShowModelState<MedicineProvider>>>>(
        factory = InitializerViewModelFactoryBuilder().apply {
            // Registered under the erased StateViewModel class that the generic viewModel call
            // asks for. The owner invokes it only when no instance is cached.
            addInitializer(StateViewModel::class, viewModelFactory)
        }.build()
    )
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The title comes from a string resource rather than from the provider's own name.
    ShowModelScreen(
        state,
        titleBuilder = { stringResource(Res.string.ShowMedicineProviderTitle) },
        body = ShowMedicineProviderComposables.showScreenLambda
    )
}

private fun createShowViewModel(
    uiDiComponent: UiModule,
    id: String,
    extras: CreationExtras
): StateViewModel<LoadAndBackState<ShowModelState<MedicineProvider>>> {
    return (
        create(
            uiDiComponent,
            id
        )
    ).createScopedState()
}
