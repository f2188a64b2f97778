/*
 * Builds the state for a screen listing event groups, plus the actions that open other screens
 * from it. Each distinct filter from the owned filter view model restarts the database observation
 * through flatMapLatest, which drops the previous query. The DAO results are then narrowed by
 * type, farm and date. The result is combined with the first species, the filter state and a local
 * summary flag into one state object. That object carries references back to this view model's
 * methods, so user actions return here and update the filter or flag, or push destinations onto
 * the shared navigation queue.
 */
package net.zalvitro.ui.eventgroups.list

import app.flow.combine.toLocalDate
import app.flow.combine.today
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilterViewModel
import net.zalvitro.ui.inouts.internalsale.InternalSaleDestinations
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.sanitations.SanitationsDestinations
import net.zalvitro.ui.vet.vettreatment.VetTreatmentsDestinations
import net.zalvitro.ui.weight.WeighingDestinations

/**
 * Lists the event groups matching the current filter and exposes the
 * navigation actions available from the list.
 */
class EventGroupListViewModel(
    filter: EventGroupFilter = EventGroupFilter(),
    private val navigator: NavigationEventQueue,
    private val dao: EventGroupDao,
    exploitationDao: ExploitationDao,
    private val repository: SpeciesRepository
) : BaseViewModel(), Navigable by navigator {

    /**
     * This view model creates and owns the filter state. Both events and uiState read its uiState,
     * so one filter change produces both a new query and a new screen state.
     */
    val filterState = EventGroupFilterViewModel(filter, exploitationDao)
    val eventTypes = repository.observeFirstSpecies()

    // Reloads the events from the database whenever the filter changes
    val events = filterState.uiState
        .map { it.filter }
        .distinctUntilChanged()
        .flatMapLatest { filter ->
            dao.observeAll()
                .map { groups -> groups.filter { filter.matches(it) } }
                .filterByDate(filter)
        }

    /**
     * Local to this instance and starting collapsed, so the summary panel reopens closed whenever
     * a new view model is built.
     */
    private val summaryExpanded = MutableStateFlow(false)

    /**
     * combine emits nothing until all four flows have emitted once, so uiState stays
     * UiRequest.Empty until then. A null species from observeFirstSpecies is skipped.
     */
    val uiState = combine(
        events,
        eventTypes.filterNotNull(),
        filterState.uiState,
        summaryExpanded
    ) { events, species, filterState, showSummary ->
        EventGroupListState(
            events = events,
            species = species,
            eventGroupFilterState = filterState,

            showEventGroup = ::showEvent,

            showSummary = showSummary,
            summary = EventGroupSummaries.summarize(events),
            onToggleSummary = ::toggleSummary,
            onShowEventType = ::showEventType
        ).toSuccess()
    }
        .toStateFlow(UiRequest.Empty)

    fun toggleSummary() {
        // update applies the negation as one atomic step, so two quick toggles always end where
        // they started instead of one overwriting the other.
        summaryExpanded.update { !it }
    }

    fun showEventType(eventType: EventType) {
        // Filtering is not done here; whatever the filter view model changes reaches the list
        // through filterState.uiState, which reruns the events pipeline and rebuilds uiState.
        filterState.setSaleTargetOption(eventType)
    }

    fun showEvent(eventGroupId: String) {
        // Passed into every state as showEventGroup, so the list calls it with the id of the row
        // that was tapped.
        navigator.navigateWith(EventGroupDestinations.Show(eventGroupId))
    }

    override fun goBack() {
        // Overridden explicitly rather than left to the Navigable delegation, so going back always
        // goes through navigator.navigateBack.
        navigator.navigateBack()
    }

    fun createSale() {
        navigator.navigateWith(SalesDestinations.Create())
    }

    fun createInternalSale() {
        navigator.navigateWith(InternalSaleDestinations.Create())
    }

    fun createPurchase() {
        navigator.navigateWith(Destination.CreatePurchase())
    }

    fun createVetTreatment() {
        navigator.navigateWith(VetTreatmentsDestinations.CreateDestination)
    }

    fun createSanitation() {
        navigator.navigateWith(SanitationsDestinations.Create)
    }

    fun createWeighing() {
        navigator.navigateWith(WeighingDestinations.Create)
    }

    /** Whether [group] is of the filter's types and, where the filter names them, sold to or bought from its farms. */
    private fun EventGroupFilter.matches(group: EventGroupWithDetails): Boolean =
        (eventTypes == null || group.eventGroup.eventType in eventTypes!!) &&
            (soldToExploitationId == null || group.sales.any { it.sale.targetExploitationId == soldToExploitationId }) &&
            (purchasedFromExploitationId == null ||
                group.purchases.any { it.purchase.originExploitationId == purchasedFromExploitationId })

    // Keeps the groups whose date matches the filter, compared against today's date at each emission
    private fun Flow<List<EventGroupWithDetails>>.filterByDate(filter: EventGroupFilter): Flow<List<EventGroupWithDetails>> {
        // The date check sits inside map, so it runs again on each DAO emission. A list emitted
        // before midnight is not re-filtered against the new day until the database emits again or
        // the filter changes.
        return map {
            // Read once per emission, so every group in one list is compared against the same
            // date.
            val today = LocalDate.today()
            it.filter { eventGroup -> filter.isInDatePeriod(eventGroup.eventGroup.date.toLocalDate(), today) }
        }
    }
}
