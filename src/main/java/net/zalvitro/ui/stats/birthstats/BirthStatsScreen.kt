/*
 * Builds the birth statistics screen. It obtains a StatsViewModel whose creation is delegated to
 * StatsMapper with the given DI component, then observes its statsState. It shows a scaffold whose
 * back action calls navigateUp, and once state is present it hands the stats to
 * BirthStatsComposable together with the view model's sort and open-animal actions.
 */
package net.zalvitro.ui.stats.birthstats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppTheme
import net.zalvitro.resources.Res
import net.zalvitro.resources.birth_stats
import net.zalvitro.ui.UiDiComponent
import org.jetbrains.compose.resources.stringResource

/**
 * Displays the birth statistics, with the view model created from [uiDiComponent].
 */
@Composable
fun BirthStatsScreen(uiDiComponent: UiDiComponent) {
    // The factory runs only when no view model exists yet for this owner, so recompositions reuse
    // the same instance.
    val statsViewModel: StatsViewModel = viewModel(factory = viewModelFactory {
        initializer { StatsMapper.createStatsViewModel(uiDiComponent) }
    })
    // Each new value of statsState triggers recomposition.
    val state by statsViewModel.statsState.collectAsState()

    val title = stringResource(Res.string.birth_stats)

    // Loading is shown while state is null, and the content lambda draws nothing until the first
    // non-null value arrives.
    ScreenScaffold(
        isLoading = state == null,
        title = title,
        onBack = statsViewModel::navigateUp,
    ) { innerPadding ->
        state?.let { stats ->
            Box(
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // Sort changes and animal selections from the composable are routed back to the
                // view model through these method references.
                BirthStatsComposable(stats, statsViewModel::setSortAttribute, statsViewModel::openAnimalScreen)
            }
        }
    }
}
