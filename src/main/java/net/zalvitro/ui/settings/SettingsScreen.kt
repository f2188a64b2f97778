/*
 * Shows the settings screen in two layers: the first overload gets a SettingsViewModel and
 * collects its uiState. The second overload passes that load state to loadStateDataScreen with a
 * title, a menu icon and a body that receives the loaded SettingsState.
 */
package net.zalvitro.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.settings
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadStateDataScreen
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource

@Composable
fun SettingsScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The initializer runs only when the ViewModelStoreOwner holds no SettingsViewModel yet, so
    // recomposition reuses the same instance.
    val viewModel: SettingsViewModel = viewModel {
        createSettingsViewModel(uiDiComponent)
    }
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()

    SettingsScreen(
        loadState = loadState,
        onToggleDrawer = onToggleDrawer,
    )
}

@Composable
fun SettingsScreen(
    loadState: UiRequest<SettingsState>,
    onToggleDrawer: () -> Unit
) {

    loadStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.settings) },
        topBarMainActionIcon = AppIcons.menu(),
        onNavigateUp = onToggleDrawer,
        body = { state ->
            SettingsScreenComposables.SettingsScreenContent(this, state)
        }
    )
}
