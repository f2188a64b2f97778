/*
 * Shows the historic statistics screen by getting a StatsScreenModel from a factory built on the
 * UiModule and collecting its uiState. It then renders HistoricStatsComposable inside a
 * ScreenScaffold whose up action calls the model's navigateUp. While the state is null, only the
 * scaffold's title and up action appear.
 */
package net.zalvitro.ui.stats.historicstats

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.resources.Res
import net.zalvitro.resources.historicStatsScreenTitle
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun HistoricStatsScreen(uiDiComponent: UiModule) {

    // viewModel returns the existing instance for this owner when there is one, so the factory
    // runs only on first creation and a later uiDiComponent does not replace the model.
    val vm = viewModel<StatsScreenModel>(
        factory = viewModelFactory {
            initializer {
                createViewModel(uiDiComponent, this)
            }
        }
    )
    // collectAsState recomposes this screen each time the model emits a new state.
    val uiState = vm.uiState.collectAsState()

    // Wrap in remember to avoid instantiating a new lambda on every recomposition
    val rememberedBack = remember(vm) { vm::navigateUp }

    ScreenScaffold(
        title = stringResource(Res.string.historicStatsScreenTitle),
        onNavigateUp = rememberedBack
    ) { padding ->
        val currentState = currentState(uiState)

        currentState?.let {
            HistoricStatsComposable(
                state = it,
                modifier = Modifier.padding(padding)
            )
        }
    }
}

private fun currentState(uiState: State<HistoricStatsState?>) = uiState.value

private fun createViewModel(
    uiModule: UiModule,
    c: CreationExtras
): StatsScreenModel {
    return createStatsScreenModel(uiModule)
}
