/*
 * Backs a screen that lists a portal's animals page by page, with a text search and an optional
 * validation-status filter. Subclasses supply the page fetch, and a PaginatedLoader drives it. The
 * loader's items, total and loading flows are merged with the search and filter flows into one
 * screen state. UI callbacks in that state route back into this class, which updates its flows and
 * passes the query to the loader's search.
 */
package net.zalvitro.ui.associationportal.animals

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.PageRpc
import net.zalvitro.rpc.v2.PaginationParamsRpc
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.associationportal.PaginatedLoader
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

abstract class AnimalListViewModel(
    protected val portalId: String,
    private val navigator: NavigationEventQueue,
    private val coroutineRunner: UseCaseLauncher,
    fetchPage: suspend (PaginationParamsRpc, String?, ConsolidatedValidationStatus?) ->
        PageRpc<AssociationPortalRpcService.AnimalRpc>,
    initialValidationStatus: ConsolidatedValidationStatus? = null,
) : BaseViewModel(), UseCaseLauncher by coroutineRunner, Navigable by navigator {

    protected val _searchQuery = MutableStateFlow("")
    /**
     * Read by the pager's fetcher at each fetch, so a change applies to the next page requested
     * rather than being captured once at construction.
     */
    protected val _validationStatus = MutableStateFlow(initialValidationStatus)

    /**
     * The fetcher adapts the loader's two-argument call to fetchPage by appending the current
     * status.
     */
    protected val pager = PaginatedLoader(
        pageFetcher = { params, query -> fetchPage(params, query, _validationStatus.value) },
        runner = coroutineRunner,
    )

    /**
     * Any of the five flows emitting rebuilds the state. The initial value holds the same
     * callbacks, with an empty load state and the starting filter.
     */
    val uiState: StateFlow<AnimalsScreenState> = combine(
        pager.getItems(),
        pager.getTotal(),
        pager.getLoading(),
        _searchQuery,
        _validationStatus,
    ) { items, total, isLoadingMore, search, validStatus ->
        AnimalsScreenState(
            // Empty only while there are no items and no total is known yet
            animalsLoadState = if (items.isEmpty() && total == null) UiRequest.Empty
                else UiRequest.Success(AnimalsData(items, total ?: 0, isLoadingMore)),
            searchQuery = search,
            validationStatus = validStatus,
            onBack = ::navigateUp,
            onAnimalClick = ::onAnimalClick,
            onSearchChanged = ::setSearch,
            onLoadMore = ::loadMore,
            onValidationStatusChanged = ::setValidationStatus,
        )
    }
        .toStateFlow(
            initial = AnimalsScreenState(
                animalsLoadState = UiRequest.Empty,
                searchQuery = "",
                validationStatus = initialValidationStatus,
                onBack = ::navigateUp,
                onAnimalClick = ::onAnimalClick,
                onSearchChanged = ::setSearch,
                onLoadMore = ::loadMore,
                onValidationStatusChanged = ::setValidationStatus,
            ),
        )

    fun loadMore() {
        pager.loadMore()
    }

    fun setSearch(query: String) {
        _searchQuery.value = query
        pager.search(query)
    }

    fun setValidationStatus(status: ConsolidatedValidationStatus?) {
        // Assigned before the search so the fetcher already sees the new status; the query is
        // passed unchanged.
        _validationStatus.value = status
        pager.search(_searchQuery.value)
    }

    fun onAnimalClick(animalId: String) {
        // Opens the detail destination within this portal.
        navigator.navigateWith(AssociationPortalDestinations.AnimalShow(portalId, animalId))
    }
}
