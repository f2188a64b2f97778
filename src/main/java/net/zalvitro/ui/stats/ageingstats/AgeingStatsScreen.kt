/*
 * Shows the ageing statistics screen. It obtains an AgeingStatsViewModel from a factory that asks
 * the UiModule to create one, then collects the view model's nullable uiState. The scaffold shows
 * loading until that state is non-null, and then AgeingStatsComposable draws it inside the
 * scaffold padding.
 */
package net.zalvitro.ui.stats.ageingstats

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.resources.Res2
import net.zalvitro.resources.statisticsAgeing
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun AgeingStatsScreen(
    uiDiComponent: UiModule
) {
    val vm: AgeingStatsViewModel = viewModel(
        factory = viewModelFactory {
            // The initializer runs only when the view model store has no instance yet, so create()
            // is not called on each recomposition.
            initializer { uiDiComponent.create() }
        },
    )
    val uiState by vm.uiState.collectAsState()
    // A null state means still loading: isLoading is true and the content block draws nothing.
    ScreenScaffold(
        isLoading = uiState?.let { false } ?: true,
        title = stringResource(Res2.AnimalStrings.statisticsAgeing),
        onBack = vm::navigateUp,
    ) { padding ->
        uiState?.let { AgeingStatsComposable(it, Modifier.padding(padding)) }
    }
}
