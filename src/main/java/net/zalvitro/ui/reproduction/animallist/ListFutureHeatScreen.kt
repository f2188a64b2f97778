package net.zalvitro.ui.reproduction.animallist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.combine.now
import kotlin.time.Instant
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.resources.futureHeatTitle
import net.zalvitro.resources.Strings
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.iconForVaca
import net.zalvitro.ui.base.createViewModelState
import net.zalvitro.ui.events.eventIcon
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import net.zalvitro.ui.navigation.Navigable
import org.jetbrains.compose.resources.stringResource

/**
 * Frozen so every row counts days from the same instant and recompositions don't shift the
 * countdowns.
 */
@Composable
fun ListFutureHeatScreen(
    uiDiComponent: UiModule,
    onOpenDrawer: () -> Unit,
) {
    // Congelamos el instante para el layout de las tarjetas.
    val staticNow = remember { Instant.now() }

    val viewModel = viewModel {
        createViewModelState(futureEventNavigator(uiDiComponent, FutureEvent.Type.HEAT) as Navigable)
    }

    val loadState = viewModel.stateFlow
        .collectAsStateWithLifecycle().value.loadState

    val title = stringResource(Strings.futureHeatTitle)
    val getTitle = remember { { state: ListFutureBirthState -> state.loadAndBackState.loadState.data.name } }
    val onItemSelected = remember { { state: ListFutureBirthState, text: String -> state.loadAndBackState.actions.onItemSelected(text) } }
    // Keyed on staticNow, which never changes after first composition, so this lambda is built
    // only once.
    val onItemContent = remember(staticNow) {
        { scope: LazyListScope, state: ListFutureBirthState ->
            val items = state.events
            val showListDivider = true
            // Items and dividers are interleaved: 3 events give 5 slots, with items at 0, 2, 4 and
            // dividers at 1, 3. An empty list gives 0 slots, not -1.
            scope.items(
                count = RangeUtils.coerceAtLeast(items.size * 2 - 1, 0),
                key = null,
            ) { index ->
                // Las posiciones impares son separadores entre elementos.
                if (index % 2 != 0) {
                    if (showListDivider) ListDivider() else
                        HorizontalDivider()
                } else {
                    // Even slot to event index, e.g. slot 4 is event 2.
                    val item = items[index / 2]
                    val name = item.vaca.name
                    val circle = iconForVaca(item.vaca)
                    val eventIcon = eventIcon(item.originEventType, item.vaca.type)
                    val eventDate = item.originDate
                    val nextEventDate = item.futureDate
                    val averageTimeDays = item.averageTimeDays
                    // Keeps the same click action for the row while state and item are unchanged.
                    val clickAction = remember(state, item) { ItemClickAction(state, item) }
                    daysToEventSmallCircleRow(
                        title = name,
                        icon = circle,
                        instant = staticNow,
                        eventIcon = eventIcon,
                        eventDate = eventDate,
                        nextEventDate = nextEventDate,
                        days = averageTimeDays,
                        onClick = clickAction,
                    )
                }
            }
        }
    }
    loadStateListScreenWithSearch(
        loadState = loadState,
        title = title,
        getTitle = getTitle,
        onItemSelected = onItemSelected,
        onOpenDrawer = onOpenDrawer,
        icon = { },
        onItemContent = onItemContent,
    )
}
