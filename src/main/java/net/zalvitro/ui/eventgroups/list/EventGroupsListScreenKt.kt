/*
 * Builds the event-group list screen. Two entry points pick a filter and whether the filter chip
 * row is shown, and both forward to a third that does the work. That third composable gets a view
 * model built from the DI component with that filter and renders its collected load state inside
 * an app-bar list scaffold. The list holds an optional section of per-event-type summaries
 * followed by the event groups, each with dividers between rows. The add button opens a menu
 * dialog, and the chosen entry calls one of the view model's create methods.
 */
package net.zalvitro.ui.eventgroups.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.time.Instant
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.AddButton
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.LabelText
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.ListItem
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.contentPadding
import net.zalvitro.design.components.listItemPadding
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Sale
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.event_groups_title
import net.zalvitro.resources.events_title
import net.zalvitro.resources.item_count
import net.zalvitro.resources.no_event_groups
import net.zalvitro.resources.summary_title
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.loadStateListScreenWithAppBar
import net.zalvitro.ui.eventgroups.list.addMenuItems.CreateEventGroupMenuItem
import net.zalvitro.ui.eventgroups.list.addMenuItems.SelectCreateEventGroupMenuItemDialog
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilterView
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilterVisibility
import net.zalvitro.ui.events.toUiStringResource
import net.zalvitro.ui.formatting.eventGroupDescription
import net.zalvitro.ui.formatting.eventTypeCountText
import net.zalvitro.ui.formatting.eventTypeIcon
import net.zalvitro.ui.formatting.eventTypeTitle
import net.zalvitro.ui.formatting.formatDate
import net.zalvitro.design.components.ActionButton
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun EventGroupListScreen(
    uiDiComponent: UiDiComponent,
    onToggleDrawer: () -> Unit
) {
    // General entry point: the filter chips are visible and the filter starts default-constructed.
    EventGroupListScreen(uiDiComponent, EventGroupFilterVisibility(true), EventGroupFilter(), onToggleDrawer)
}

@Composable
fun EventGroupListScreen(
    uiDiComponent: UiDiComponent,
    eventTypeGroup: EventType.EventTypeGroup,
    onToggleDrawer: () -> Unit
) {
    // Route for one event type group: the chip row is hidden and the filter is fixed to that
    // group.
    EventGroupListScreen(uiDiComponent, EventGroupFilterVisibility(false), EventGroupFilter(eventTypeGroup), onToggleDrawer)
}

@Composable
fun EventGroupListScreen(
    uiDiComponent: UiDiComponent,
    eventGroupFilterVisibility: EventGroupFilterVisibility,
    eventFilter: EventGroupFilter,
    onToggleDrawer: () -> Unit
) {
    // The initializer runs only when the current store owner has no view model of this class yet,
    // so a later call with a different eventFilter reuses the existing instance.
    val viewModel: EventGroupListViewModel = viewModel { uiDiComponent.eventGroupsListViewModel(eventFilter) }

    // The state is collected only while the lifecycle is at least started.
    val summaryState by viewModel.uiState.collectAsStateWithLifecycle()
    // The filter in force while the new-event menu is open (its group picks the entries), null
    // while closed. The add button sets it and dismissing the menu clears it.
    var filterVisible by remember { mutableStateOf<EventGroupFilter?>(null) }
    // The dialog exists only while filterVisible holds a filter, and both its dismiss callback and
    // its selection callback set it back to null.
    filterVisible?.let { filter ->
        SelectCreateEventGroupMenuItemDialog(
            filter,
            { filterVisible = null }) {
            // The state is cleared before the create call is dispatched, so the dialog closes on
            // the next recomposition whatever the call does.
            filterVisible = null
            when (it) {
                CreateEventGroupMenuItem.Purchase -> viewModel.createPurchase()
                CreateEventGroupMenuItem.Sale -> viewModel.createSale()
                CreateEventGroupMenuItem.InternalSale -> viewModel.createInternalSale()
                CreateEventGroupMenuItem.VetTreament -> viewModel.createVetTreatment()
                CreateEventGroupMenuItem.Sanitation -> viewModel.createSanitation()
                CreateEventGroupMenuItem.Weight -> viewModel.createWeighing()
            }
        }
    }

    // The content lambda below adds lazy list entries in order: an optional summary block, an
    // empty-groups message, then the group rows.
    loadStateListScreenWithAppBar(
        loadState = summaryState,
        topBarTitle = { stringResource(eventFilter.eventTypeGroup?.toUiStringResource() ?: Res.string.events_title) },
        onNavigateUp = onToggleDrawer,
        topBarActions = { state ->
            ActionButton(AppIcons.summarize, state.onToggleSummary)
            // The type group picked in the filter row offers its entries too, not only the route's.
            val filter = state.eventGroupFilterState.filter
            if (CreateEventGroupMenuItem.entriesForFilter(filter).isNotEmpty()) {
                // The filter is captured when the button is clicked, so the menu reflects the
                // filter row as it was at that moment.
                AddButton { filterVisible = filter }
            }
        },
        filterChipBar = { state -> EventGroupFilterView(eventGroupFilterVisibility, state.eventGroupFilterState) },
        topBarMainActionIcon = AppIcons.Menu,
    ) { listState ->
        if (listState.showSummary) {
            // The section title, the summary rows, the spacer and the event groups title appear
            // only while showSummary is set, so the groups title never shows without the
            // summaries.
            item { EventGroupListTitle(stringResource(Res.string.summary_title)) }
            val summaries = listState.summary
            // Rows sit on even positions, dividers on the odd positions between them.
            items(atLeast(summaries.size * 2 - 1, 0)) { index ->
                if (index % 2 != 0) {
                    ListDivider()
                } else {
                    // Integer halving maps even positions to rows. With 3 summaries the count is
                    // 5: positions 0, 2 and 4 give summaries 0, 1 and 2, and positions 1 and 3 are
                    // dividers.
                    val summary = summaries[index / 2]
                    EventTypeSummaryRow(listState.species, summary) {
                        // The click passes only the row's event type to the state's handler.
                        listState.onShowEventType(summary.eventType)
                    }
                }
            }
            item { Spacer(Modifier.height(contentPadding)) }
            item { EventGroupListTitle(stringResource(Res.string.event_groups_title)) }
        }
        val eventGroups = listState.events
        // The message is a separate entry. With no groups, the row count below starts from -1
        // before atLeast is applied with a floor of 0.
        if (eventGroups.isEmpty()) item { BodyText(stringResource(Res.string.no_event_groups), Modifier.padding(contentPadding)) }
        // This uses the same even and odd interleaving as the summaries: n groups take 2n-1
        // positions.
        items(atLeast(eventGroups.size * 2 - 1, 0)) { index ->
            if (index % 2 != 0) {
                ListDivider()
            } else {
                val eventData = eventGroups[index / 2]
                EventGroupRow(listState.species, eventData) {
                    // Only the group's id is handed to the navigation callback.
                    listState.showEventGroup(eventData.eventGroup.id)
                }
            }
        }
    }
}

/**
 * Maps one event group to a list item: a title and icon from its event type, its date as the
 * trailing label and its number of events as the trailing message.
 */
@Composable
fun EventGroupRow(
    species: Species,
    eventData: EventGroupWithDetails,
    onClick: () -> Unit
) {
    val title = stringResource(eventTypeTitle(eventData.eventGroup.eventType))
    val description = eventGroupDescription(eventData)
    val date = formatDate(eventData.eventGroup.date)
    val icon = eventTypeIcon(eventData.eventGroup.eventType, species)
    // This counts the events inside this group, not the groups themselves.
    val countText = stringResource(Res.string.item_count, eventData.events.size)

    ListItem(
        icon = icon,
        title = title,
        message = description,
        trailingLabel = date,
        onClick = onClick,
        trailingMessage = countText
    )
}

@Composable
fun EventGroupListTitle(title: String) {
    // Applying contentPadding horizontally and then vertically pads all four sides by the same
    // amount.
    TitleText(
        text = title,
        modifier = Modifier.padding(horizontal = contentPadding).padding(vertical = contentPadding)
    )
}

/**
 * Shows one event type's totals as a clickable item. The first line is groupCount in the type's
 * own count string, and the second is animalCount in the same item_count string the group rows
 * use.
 */
@Composable
fun EventTypeSummaryRow(
    species: Species,
    summary: EventTypeSummary,
    onClick: () -> Unit
) {
    ListItem(
        icon = eventTypeIcon(summary.eventType, species),
        onClick = onClick,
        padding = listItemPadding
    ) {
        BodyText(
            text = stringResource(eventTypeCountText(summary.eventType), summary.groupCount),
            modifier = Modifier.align(Alignment.Start)
        )
        LabelText(
            text = stringResource(Res.string.item_count, summary.animalCount),
            modifier = Modifier.align(Alignment.Start)
        )
    }
}

/**
 * Renders a summary row with the first species and a fixed sample summary, inside the app theme.
 */
@Preview
@Composable
fun EventTypeSummaryRowPreview() {
    AppTheme {
        EventTypeSummaryRow(
            Species.entries.first(),
            EventTypeSummary(EventType.DISPOSAL, 1, 2),
            {}
        )
    }
}
