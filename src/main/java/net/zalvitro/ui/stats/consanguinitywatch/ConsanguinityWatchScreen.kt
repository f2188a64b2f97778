/*
 * Renders the consanguinity watch screen from a view model's nullable state. A null state marks
 * the scaffold as top-level and draws no content; otherwise each user action calls a view-model
 * method.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConsanguinityWatchScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model is retained for this owner yet, so
    // recompositions reuse the same instance.
    val statsViewModel = viewModel { uiDiComponent.toStats() }
    val state = statsViewModel.results.collectAsState()

    AppScaffold(
        isTopLevelScreen = currentState(state) == null,
        title = stringResource(Res2.string.conflictMessage),
        onBack = statsViewModel::navigateUp
    ) { padding ->
        ConsanguinityWatchContent(state, statsViewModel, padding)
    }
}

private fun currentState(
    state: State<ConsanguinityWatchScreenState?>
) = state.value

@Composable
private fun ConsanguinityWatchContent(
    state: State<ConsanguinityWatchScreenState?>,
    statsViewModel: StatsViewModel,
    values: PaddingValues,
) {
    // Reading the value here makes this content recompose on each new state, and a null state
    // leaves the padded area empty.
    val screenState = currentState(state)
    screenState?.let { ConsanguinityWatch(
        state = it,
        onDepthChange = statsViewModel::setPageSize,
        onClearFemaleStages = statsViewModel::clearEntries,
        onToggleSameHerd = statsViewModel::toggleFilterVisible,
        onPathClick = statsViewModel::openConsanguinityPath,
        onAnimalClick = statsViewModel::openAnimalShow,
        modifier = Modifier.padding(values)
    ) }
}
