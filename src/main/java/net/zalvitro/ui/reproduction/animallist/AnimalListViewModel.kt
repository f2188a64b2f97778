/*
 * Builds the screen state for a reproduction animal list from a filter component. Each filter
 * state triggers a reload through one of two schedule loaders, chosen by the reproduction type
 * given at construction. The latest loaded list is combined with the latest filter state and a
 * callback that opens an animal's detail screen.
 */
package net.zalvitro.ui.reproduction.animallist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import net.zalvitro.animal.loader.AnimalListLoader
import net.zalvitro.animal.loader.InseminationSchedule
import net.zalvitro.animal.loader.PregnancySchedule
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.filter.AnimalListViewModel as AnimalListFilterViewModelComponent
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * ViewModel for animal list screens
 */
class AnimalListViewModel(
    private val reproductionType: ReproductionType,
    private val navigator: NavigationEventQueue,
    private val birthComponent: InseminationSchedule,
    private val heatComponent: PregnancySchedule,
    private val repository: SpeciesRepository,
    private val filterFactory: (AnimalListFilter) -> AnimalListFilterViewModelComponent,
) : FlowProvider<ListFutureBirthState>, Navigable by navigator {
    /**
     * Fixed per instance; it selects which loader the items flow calls.
     */
    enum class ReproductionType {
        BIRTH,
        HEAT,
    }

    // Create filter component
    private val filterComponent = filterFactory(
        AnimalListFilter()
    )

    val componentState: Flow<AnimalListFilterState> = filterComponent.uiState

    private val animalsFlow = repository.observeFirstSpecies()

    // Animal list data
    val items = componentState.mapLatest { componentState ->
        // Reload items when filters change
        when (reproductionType) {
            // mapLatest cancels a load still running when a newer filter state arrives, so only
            // the newest filter's list is emitted.
            ReproductionType.BIRTH -> birthComponent.loadItems(
                AnimalListLoader.Params(componentState.filter)
            )
            ReproductionType.HEAT -> heatComponent.loadItems(
                AnimalListLoader.Params(componentState.filter)
            )
        }
    }

    /**
     * Emits only after both flows have emitted once; a new filter state can briefly pair with the
     * previous filter's list until its reload finishes.
     */
    private val state = combine(
        componentState,
        items,
    ) { animalListState, list ->
        ListFutureBirthState(list, animalListState, ::viewAnimal)
    }

    fun viewAnimal(animalId: String) {
        // Passed into each state as a callback, so a row opens the detail screen for its id.
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }

    override val flow: Flow<ListFutureBirthState>
        get() = state
}
