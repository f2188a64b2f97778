/*
 * Builds the animal list screen's state from the filter, sort and species inputs, and passes RFID
 * tag reads and navigation requests on to other components. Filter, sort data and first species
 * are folded into a config, and each new config cancels the running database query and starts a
 * new one. Every sort except archive date is applied in memory. The sorted list feeds both the
 * selection holder and the combined state flow. An RFID read shows a message and replaces the
 * string filter, so it flows back into a new query.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import net.zalvitro.flow.RfidComponent
import net.zalvitro.flow.RfidManager
import net.zalvitro.resources.Res
import net.zalvitro.resources.electronic_tag_read
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.format
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.filter.AnimalListViewModel as AnimalListFilterViewModel
import net.zalvitro.ui.animal.list2.AnimalSelectionViewModel as SelectableAnimalListVM
import net.zalvitro.ui.animal.list2.AnimalListConfig
import net.zalvitro.ui.animal.list2.AnimalListState
import net.zalvitro.models.Vaca

class AnimalListViewModel(
    override val scope: CoroutineScope,
    sortData: AnimalSortData,
    val host: MessageQueue,
    val repository: VacaRepository,
    rfid: RfidManager,
    val navigator: NavigationEventQueue,
    val filterState: AnimalListFilterViewModel,
    val sortPreferences: SpeciesRepository,
    selectionFactory: (Flow<List<AnimalListData>>) -> SelectableAnimalListVM,
) : BaseViewModel(), RfidComponent, FlowProvider<AnimalListState>, Navigable {
    val selectionState: AnimalSortController = AnimalSortController(
        sort = sortData
    )

    /**
     * The RFID component calls onElectronicTagRead for each tag read, and enable and disable below
     * only forward to it.
     */
    val selectable = RfidComponent.FACTORY.create(
        rfid, scope, ::onElectronicTagRead
    )

    /**
     * Each input passes through distinctUntilChanged, so changes to other parts of the filter UI
     * state do not start a new query; transformLatest drops the previous query's flow whenever the
     * config changes.
     */
    private val filteredAnimals: Flow<List<AnimalListData>> = combine(
        filterState.uiState.map { it.filter }.distinctUntilChanged(),
        selectionState.sortState.map { it.sortData }.distinctUntilChanged(),
        sortPreferences.observeFirstSpecies().distinctUntilChanged(),
        ::AnimalListConfig
    ).transformLatest {
        val sortData = it.animalSortData
        // Only the archive date order is left to the database query.
        val archive = if (sortData.sortAttribute == SortAttribute.ARCHIVE_DATE) {
            sortData.ascending
        } else null
        emitAll(repository.vacaDao.getAnimalListByFilter(it.animalListFilter, it.species, archive)
            .map { list ->
                when (sortData.sortAttribute) {
                    // The query has already ordered this list by archive date, so it is passed
                    // through unchanged.
                    SortAttribute.ARCHIVE_DATE -> list

                    // Default order is whatever order the query returns, and descending just
                    // reverses it.
                    SortAttribute.DEFAULT -> if (sortData.ascending) list else list.reversed()

                    // Ascending age means youngest first, so the latest timestamps lead;
                    // timestamps 200 and 100 come out as 200, 100.
                    SortAttribute.AGE -> if (sortData.ascending) list.sortedByDescending { it.vaca.timestamp }
                    else list.sortedBy { it.vaca.timestamp }

                    SortAttribute.SHORT_CODE -> if (sortData.ascending) list.sortedBy { it.vaca.shortCode }
                    else list.sortedByDescending { it.vaca.shortCode }
                }
            })
    }


    private val stateHolder: SelectableAnimalListVM = selectionFactory(filteredAnimals)

    /**
     * combine emits only after all four flows have emitted at least once, then again on any later
     * change.
     */
    private val stateFlow = combine(
        filteredAnimals,
        filterState.uiState,
        stateHolder.state,
        selectionState.sortState,
        ::createState
    )

    override val flow: Flow<AnimalListState>
        get() = stateFlow

    /**
     * Passes this view model as the navigation provider and showAnimal as the per-animal open
     * action.
     */
    fun createState(
        animals: List<AnimalListData>,
        filter: AnimalListFilterState,
        selection: SelectableAnimalListVM.State = SelectableAnimalListVM.State(),
        sort: AnimalSortState
    ) = AnimalListState(
        animals, filter, selection, sort,
        this, ::showAnimal
    )

    /**
     * Opens the detail screen for the given short code.
     */
    fun showAnimal(shortCode: String) {
        navigator.navigateWith(destination = AnimalDestinations.AnimalShowScreen(shortCode))
    }

    override fun enable() {
        selectable.enable()
    }

    override fun disable() {
        selectable.disable()
    }

    /**
     * Setting the tag string as the text filter changes filterState.uiState, which re-runs the
     * filtered query.
     */
    fun onElectronicTagRead(string: String) {
        host.showMessage(format(Res.string.electronic_tag_read, string))
        filterState.replaceStringFilter(string)
    }

    override fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Request handling is delegated entirely to the navigation queue.
     */
    override fun <T> provide(request: UiRequest<T>): LoadAndBackState<T> {
        return navigator.provide(request)
    }

    override fun <T> provideLazy(request: UiRequest<T>): LoadAndBackState<T> {
        return navigator.provideLazy(request)
    }

    override fun <T> provideNull(): LoadAndBackState<T> {
        return navigator.provideNull()
    }
}

/** The birth date the age sort reads. */
private val Vaca.timestamp get() = birthDateOrOfficial

/** The short code the code sort reads. */
private val Vaca.shortCode get() = formattedCode
