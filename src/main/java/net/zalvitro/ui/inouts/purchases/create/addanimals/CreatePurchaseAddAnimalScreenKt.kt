/*
 * Shows the add-animal step of purchase creation. The first overload gets an AddAnimalsViewModel
 * and collects its uiState with lifecycle awareness, then passes the current value to the second
 * overload, which renders a titled load-and-back screen with scanning enabled.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_animal_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.animal.scan.common.withScanAbility
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreatePurchaseAddAnimalScreen(uiDiComponent: UiModule) {
    // viewModel with an initializer runs createViewModel only when no instance is stored for this
    // owner, so recompositions reuse the same model.
    val addAnimalsViewModel = viewModel<AddAnimalsViewModel> {
        createViewModel(uiDiComponent)
    }
    // Each new uiState emission recomposes this call with the latest LoadAndBackState.
    CreatePurchaseAddAnimalScreen(addAnimalsViewModel.uiState.collectAsStateWithLifecycle().value)
}

@Composable
fun CreatePurchaseAddAnimalScreen(loadState: LoadAndBackState<PurchasedAnimalFormViewState>) {
    withScanAbility { onScan ->
        loadAndBackStateDataScreen(
            loadState,
            { stringResource(Res.string.add_animal_title) },
            // Falls back to a no-op action while no data is loaded
            { ActionButton(it.onCreate) },
        ) { state ->
            PurchasedAnimalFormView(state, onScan = onScan)
        }
    }
}
