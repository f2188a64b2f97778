/*
 * Shows the weight statistics screen. A view model's nullable state flow drives a scaffold that is
 * marked as loading until a state arrives. The scaffold then renders the statistics inside its
 * padding. Order toggling, opening an animal and navigating up are all forwarded to the view
 * model.
 */
package net.zalvitro.ui.stats.weightstats

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.resources.Res
import net.zalvitro.resources.weight_stats_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun WeightStatsScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model is stored for this owner yet, so
    // recomposition keeps one instance and its state.
    val viewModel: StatsViewModel = viewModel { StatsViewModel(uiDiComponent) }
    val uiState by viewModel.uiState.collectAsState()

    // A null state means the statistics are still loading.
    ScreenScaffold(
        isLoading = uiState == null,
        title = stringResource(Res.string.weight_stats_title),
        onNavigateUp = viewModel::navigateUp,
    ) { padding ->
        uiState?.let { state ->
            WeightStatsComposable(
                state = state,
                modifier = Modifier.padding(padding),
                onOrderByClicked = viewModel::toggleOrderBy,
                onViewAnimal = viewModel::openAnimal,
            )
        }
    }
}
