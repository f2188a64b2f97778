/*
 * Shows a searchable list of animals with expected births, built on LoadStateListScreenWithSearch.
 * It fetches the animal-list view model for the BIRTH reproduction type and collects its state.
 * The filter's text drives the title, subtitle and search. The list puts a divider between each
 * pair of rows, and tapping a row opens that animal through the state's viewAnimal callback.
 */
package net.zalvitro.ui.reproduction.animallist

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.combine.current
import kotlin.time.Instant
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.resources.Res
import net.zalvitro.resources.future_births_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.composables.LoadStateListScreenWithSearch
import org.jetbrains.compose.resources.stringResource

@Composable
fun FutureBirthsScreen(
    uiModule: UiModule,
    onOpenDrawer: () -> Unit,
) {
    // Taken once and kept by remember, so every row and every recomposition measures against the
    // same instant instead of reading the clock again.
    val clockNow = remember { Instant.current() }
    // The factory runs only when no view model exists yet for this owner, so createScopedState is
    // built once and reused on later recompositions.
    val viewModel = viewModel {
        uiModule.animalListViewModel(AnimalListViewModel.ReproductionType.BIRTH).createScopedState()
    }
    // Collection pauses while the lifecycle is below STARTED, and the last state is shown again on
    // return.
    val loadAndBackState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // The item count is 2n-1 for n animals, so 3 animals give 5 entries (rows at 0, 2, 4 and
    // dividers at 1, 3). An empty list gives -1, which atLeast raises to 0.
    LoadStateListScreenWithSearch(
        loadState = loadAndBackState.loadState,
        title = stringResource(Res.string.future_births_title),
        getTitle = { it.animalListFilterState.filter.text.text },
        getSubtitle = { it.animalListFilterState.filter.text.id },
        getSearch = { state, query ->
            state.animalListFilterState.callbacks.onSetStringFilter(query)
        },
        isSearchEnable = { true },
        getFloatingButton = {},
        onToggleDrawer = onOpenDrawer,
        getBottomBar = {},
        getSelectionBar = ListFutureBirthsComposables.birthsLambda,
        loadItems = { state ->
            val list = state.list
            val useListDivider = true
            // even indexes hold the rows, odd indexes the dividers between them
            items(
                count = atLeast(list.size.times(2).minus(1), 0),
                key = null,
                itemContent = { index ->
                    when (index % 2 != 0) {
                        true -> if (useListDivider) ListDivider() else HorizontalDivider()
                        // Halving the even index finds the animal, so index 4 maps to list[2].
                        false -> list[index / 2].let { animalListItem ->
                            AnimalFutureBirthRow(
                                poutrlyNumber = animalListItem.vaca.poultryNumber,
                                animalCode = animalListItem.vaca.code?.let { AnimalCode.createSplit(it, animalListItem.vaca.species) },
                                now = clockNow,
                                inseminationIcon = getIcon(animalListItem.originEventType, animalListItem.vaca.species),
                                inseminaitonDate = animalListItem.origindate,
                                pregnancyConfirmationed = animalListItem.confirmed,
                                pregnancyConfirmationDate = null,
                                birthDate = animalListItem.futureDate,
                                averageBirthDays = animalListItem.averageTimeDays,
                                birthIcon = getIcon(animalListItem.futureEventType, animalListItem.vaca.species),
                                onClick = { state.viewAnimal(animalListItem.vaca.id) },
                            )
                        }
                    }
                },
            )
        },
    )
}
