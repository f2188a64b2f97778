/*
 * Shows the list of animals expected to come into heat. A ViewModel built for the HEAT
 * reproduction type supplies the load state. LoadStateListScreenWithSearch renders that state
 * through lambdas that read the title, subtitle and search handling from the loaded
 * ListFutureBirthState. Loaded items appear as rows with dividers between them. Every row gets the
 * same frozen instant and a click action that opens that animal.
 */
package net.zalvitro.ui.reproduction.animallist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.combine.current
import kotlin.time.Instant
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.resources.futureHeatTitle
import net.zalvitro.resources.Strings
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.composables.LoadStateListScreenWithSearch
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListFutureHeatScreen(
    uiDiComponent: UiModule,
    onOpenDrawer: () -> Unit,
) {
    // Congelamos el instante para el layout de las tarjetas.
    val staticNow = remember { Instant.current() }

    // The factory lambda runs only when no ViewModel is stored yet for this owner, so the scoped
    // state is created once.
    val viewModel = viewModel {
        uiDiComponent.animalListViewModel(AnimalListViewModel.ReproductionType.HEAT).createScopedState()
    }

    // Collected with lifecycle awareness, so updates pause while the screen is below the started
    // state.
    val loadState = viewModel.stateFlow
        .collectAsStateWithLifecycle().value.loadState

    val title = stringResource(Strings.futureHeatTitle)
    // The title comes from the current filter's text and the subtitle from its id, while search
    // input goes to the string filter.
    val getTitle = remember { { state: ListFutureBirthState -> state.animalListFilterState.filter.text.text } }
    val onItemSelected = remember { { state: ListFutureBirthState, text: String -> state.animalListFilterState.callbacks.onSetStringFilter(text) } }
    val onItemContent = remember(staticNow) {
        { scope: LazyListScope, state: ListFutureBirthState ->
            val items = state.list
            val showListDivider = true
            // Items and dividers share one index space: with 3 items count is 5, even indexes 0,
            // 2, 4 map to items 0, 1, 2 and odd indexes 1, 3 are dividers; an empty list gives -1
            // before the lower bound of 0 is applied.
            scope.items(
                count = RangeUtils.atLeast(items.size * 2 - 1, 0),
                key = null,
            ) { index ->
                // Las posiciones impares son separadores entre elementos.
                if (index % 2 != 0) {
                    if (showListDivider) ListDivider() else
                        HorizontalDivider()
                } else {
                    val item = items[index / 2]
                    val name = item.vaca.poultryNumber
                    val code = item.vaca.code?.let { AnimalCode.createSplit(it, item.vaca.species) }
                    val eventIcon = getIcon(item.originEventType, item.vaca.species)
                    val eventDate = item.origindate
                    val nextEventDate = item.futureDate
                    val averageTimeDays = item.averageTimeDays
                    // Remembered per state and item so the row keeps the same onClick instance
                    // across recompositions.
                    val clickAction = remember(state, item) { ItemClickAction(state, item) }
                    AnimalFutureHeatRow(
                        poutrlyNumber = name,
                        animalCode = code,
                        now = staticNow,
                        inseminationIcon = eventIcon,
                        inseminaitonDate = eventDate,
                        nextHeatDate = nextEventDate,
                        averageNextHeatDays = averageTimeDays,
                        onClick = clickAction,
                    )
                }
            }
        }
    }
    LoadStateListScreenWithSearch(
        loadState = loadState,
        title = title,
        getTitle = getTitle,
        getSubtitle = { it.animalListFilterState.filter.text.id },
        getSearch = onItemSelected,
        isSearchEnable = { true },
        getFloatingButton = { },
        onToggleDrawer = onOpenDrawer,
        getBottomBar = { },
        getSelectionBar = ListFutureHeatComposables.heatLambda,
        loadItems = { onItemContent(this, it) },
    )
}
