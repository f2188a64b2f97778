package net.zalvitro.ui.reproduction.animallist

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.combine.now
import kotlin.time.Instant
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.resources.Res
import net.zalvitro.resources.future_births_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.toUiAnimal
import net.zalvitro.ui.animal2.getCategoryVisual
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import net.zalvitro.ui.navigation.Navigable
import org.jetbrains.compose.resources.stringResource

@Composable
fun FutureBirthsScreen(
    uiModule: UiModule,
    onOpenDrawer: () -> Unit,
) {
    // Remembered once, so every row measures against the same instant, and that instant does not
    // advance on recomposition.
    val clockNow = remember { Instant.now() }
    // The factory runs only when this owner has no ViewModel yet, so uiModule.create is not
    // repeated on recomposition.
    val viewModel = viewModel {
        createScopedState(
            uiModule.create(AnimalListViewModel.ReproductionType.BIRTH) as Navigable
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so a hidden screen stops consuming
    // updates.
    val loadAndBackState by viewModel.uiState.collectAsStateWithLifecycle()

    // Rows plus separators give size * 2 - 1 entries: 3 animals make 5 entries. An empty list
    // would give -1, so the count is floored at 0.
    loadStateListScreenWithSearch(
        state = loadAndBackState.loadState,
        title = stringResource(Res.string.future_births_title),
        searchQuery = { it.search.query.textField.text },
        search = { state, query ->
            state.search.actions.onQueryChange(query)
        },
        openDrawer = onOpenDrawer,
        actions = {},
        buildList = { state ->
            val list = state.list
            val useListDivider = true
            // even indexes hold the rows, odd indexes the dividers between them
            items(
                count = atLeast(list.size.times(2).minus(1), 0),
                key = null,
                itemContent = { index ->
                    when (index % 2 != 0) {
                        true -> if (useListDivider) ListDivider() else HorizontalDivider()
                        // Halving an even index finds its animal, so index 4 shows list[2].
                        false -> list[index / 2].let { animalListItem ->
                            animalFutureBirthRow(
                                animalCode = animalListItem.animal.code,
                                animal = animalListItem.animal.toUiAnimal(),
                                clockInstant = clockNow,
                                icon = getIcon(animalListItem.status, animalListItem.animal.category),
                                eventDate = animalListItem.eventDate,
                                futureEventRecorded = animalListItem.futureEventRecorded,
                                endDate = null,
                                futureDate = animalListItem.futureDate,
                                futureEventType = animalListItem.futureEventType,
                                categoryIcon = getCategoryVisual(animalListItem.animal.category).icon,
                                onClick = { state.viewAnimal(animalListItem.animal.id) },
                            )
                        }
                    }
                },
            )
        },
    )
}
