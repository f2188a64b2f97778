/*
 * Shows the animals of a herd change in a load-and-back list screen with an app bar. The first
 * overload builds the view model from the UI module and herd id, collects its state and passes it
 * to the second overload. The second overload only renders: it gives the list one row per animal
 * with dividers between them.
 */
package net.zalvitro.ui.herds.create

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.resources.Res2
import net.zalvitro.resources.create_herd_change
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateHerdChangeScreen(
    uiDiComponent: UiModule,
    herdId: String,
    allAnimalsSelected: Boolean
) {
    // The initializer only runs when no view model of this type is already stored for the current
    // owner, so herdId and allAnimalsSelected are read only when it is first created.
    val viewModel = viewModel<HerdEditViewModel> {
        HerdChangeViewModelFactory.create(uiDiComponent, herdId, allAnimalsSelected)
    }

    // Collection pauses while the lifecycle is below STARTED, so new states arrive only while the
    // screen is at least started.
    val loadingState by viewModel.uiState.collectAsStateWithLifecycle()
    CreateHerdChangeScreen(
        loadingState = loadingState
    )
}

@Composable
fun CreateHerdChangeScreen(
    loadingState: LoadAndBackState<HerdChangeState>
) {
    loadAndBackStateListScreenWithAppBar(
        loadState = loadingState,
        topBarTitle = {
            stringResource(Res2.StringKeys.create_herd_change)
        },
        listItems = { state -> herdItems(state) },
        topBarActions = CreateHerdChangeScreenComposables.rowScopeLambda,
        floatingActionButton = CreateHerdChangeScreenComposables.headerLambda,
        filterChipBar = CreateHerdChangeScreenComposables.contentLambda,
    )
}

// Odd indices are dividers, even indices are the animals.
private fun LazyListScope.herdItems(
    state: HerdChangeState,
    useListDivider: Boolean = true,
) {
    val items = state.items
    // Three animals give 3 * 2 - 1 = 5 rows: animal, divider, animal, divider, animal. With no
    // animals the raw count is -1, which is passed through atLeast with 0.
    items(
        count = atLeast(items.size * 2 - 1, 0),
        itemContent = {
            if (it % 2 != 0) {
                if (useListDivider) ListDivider()
                else HorizontalDivider()
            }
            else {
                // Even index 4 maps to items[2], the third animal.
                val item = items[it / 2]
                AnimalRow(
                    animalListData = item.toAnimalDetail(),
                )
            }
        },
    )
}
