/*
 * Shows the herd list screen: a view model built from HerdStateMapper exposes a flow of
 * UiRequest<ListHerdState>, which is collected with lifecycle awareness and handed to
 * loadStateListScreenWithSearch. The search bar reads its text from the state's filter and sends
 * edits back through onFilterChanged. The list opens with an extra row for animals without a herd
 * when their total is above zero, followed by the herds separated by dividers.
 */
package net.zalvitro.ui.herds.location.list

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Herd
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_assigned_herd
import net.zalvitro.resources.search_herd
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createFlowState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import net.zalvitro.ui.herds.location.herdRow
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListHerdScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The viewModel factory lambda runs only when no view model exists yet for this owner, so the
    // mapper and flow state are built once and survive recomposition.
    val stateViewModel: StateViewModel<UiRequest<ListHerdState>> = viewModel {
        HerdStateMapper.create(uiDiComponent).createFlowState()
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // dataState keeps its last value while the screen is in the background.
    val dataState by stateViewModel.stateFlow.collectAsStateWithLifecycle()

    loadStateListScreenWithSearch<ListHerdState>(
        loadState = dataState,
        searchBarHintedText = stringResource(Res.string.search_herd),
        searchBarQueryText = { it.filter },
        searchBarOnQueryTextChanged = { state, newValue -> state.onFilterChanged(newValue) },
        onNavigateUp = onToggleDrawer,
        topBarMainActionIcon = AppIcons.menu,
        listTitle = null,
        filterChipBar = ListHerdScreenSingletons.scaffoldContentLambda,
        floatingActionButton = ListHerdScreenSingletons.titleLambda,
        listItems = { state ->
            val lIScope = this
            if (state.noHerdAnimalsCount.total > 0) {
                // This row is added before the herd items, so it sits at the top of the list.
                lIScope.item {
                    // Placeholder entry for cattle that belong to no herd
                    val herd = Herd(
                        id = "FAKE_ID",
                        location = stringResource(Res.string.no_assigned_herd)
                    )

                    // The count shown is noHerdAnimalsCount, the same value whose total gates this
                    // row.
                    herdRow(
                        herd = herd,
                        count = state.noHerdAnimalsCount,
                        species = state.species,
                        onShow = { state.onShow(Herd.fakeHerd.id) },
                    )
                }
            }
            val herds = state.herds
            val useDesignDivider = true
            // Even indices are herds, odd indices are dividers between them
            lIScope.items(count = RangeUtils.atLeast(herds.size * 2 - 1, 0), key = null) { index ->
                if (index % 2 != 0) {
                    if (useDesignDivider) {
                        ListDivider()
                    } else {
                        HorizontalDivider()
                    }
                } else {
                    // Integer division maps each even index to its herd: with three herds there
                    // are five slots, and index 4 reads herds[2].
                    val herdWithCount = herds[index / 2]
                    // Each row's onShow captures its own herd's id, so a tap reports the herd of
                    // that row.
                    herdRow(
                        herd = herdWithCount.herd,
                        count = herdWithCount.getCounters(),
                        species = state.species,
                        onShow = { state.onShow(herdWithCount.herd.id) },
                    )
                }
            }
        }
    )
}
