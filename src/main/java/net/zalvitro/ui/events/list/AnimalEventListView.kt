/*
 * Shows the event list for one animal. A view model is built from the module, animal id and
 * filter, and its UI state is collected and passed to a shared load-state screen with an app bar
 * and a filter chip bar. The list slots alternate between dividers and event rows. Each row is
 * drawn by EventGroupRow, and a click on a row passes that event's id to the state's showEvent.
 */
package net.zalvitro.ui.events.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.combine.DateTimeUtils
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.design.components.ListDivider
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.animal.animalDisplayName
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.animal2.buildEventDetail
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.animal2.getNameResource
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.LoadStateScreens
import net.zalvitro.ui.events.list.filter.EventFilter

@Composable
fun AnimalEventListScreen(
    uiDiComponent: UiModule,
    animalId: String,
    eventFilter: EventFilter
) {
    // The initializer runs only when the store has no instance yet, so recomposing with a
    // different animalId or filter keeps the existing view model.
    val viewModel: EventListViewModel = viewModel {
        createEventList(
            uiDiComponent,
            animalId,
            eventFilter
        )
    }
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The title falls back to an empty string when the animal has neither tag nor code.
    LoadStateScreens.loadStateListScreenWithAppBar(
        state,
        topBarTitle = {
            animalDisplayName(it.animal.vaca, null)?.asString() ?: ""
        },
        onNavigateUp = viewModel::navigateBack,
        filterChipBar = EventListComposables.eventListLambda,
        listItems = { state ->
            // Odd indices hold dividers, even indices hold the events
            items(
                RangeUtils.atLeast(state.events.size * 2 - 1, 0),
            ) { index ->
                if (index % 2 != 0) {
                    ListDivider()
                } else {
                    // Even slots map to events[index / 2]. With 3 events there are 5 slots, and
                    // slot 4 maps to events[2]. With zero events, 2*0-1 gives -1 before the
                    // atLeast call with 0.
                    val eventData = state.events[index / 2]
                    EventGroupRow(
                        state.species,
                        eventData
                    ) {
                        state.showEvent(eventData.event.id)
                    }
                }
            }
        }
    )
}

@Composable
fun EventGroupRow(
    species: Species,
    eventData: EventWithGroupAndVacas,
    onClick: () -> Unit
) {
    // The icon depends on both the event type and the species, and the trailing text is the
    // formatted event date.
    ListItemCard(
        icon = getIcon(eventData.event.eventType, species),
        title = eventData.event.eventType.getNameResource().asString(),
        subtitle = buildEventDetail(eventData).asString(),
        trailingText = DateFormatter.format(eventData.event.eventDate),
        onClick = onClick
    )
}
