/*
 * Builds an animal list view model by taking its collaborators from a UiModule. Also provides a
 * sort helper that chooses ascending or descending order from a flag.
 */
package net.zalvitro.ui.animal.list2

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.list.AnimalListViewModel

/**
 * Only the filter is turned into state here, through the filter state factory. Scope and sort data
 * pass through unchanged, and the species repository serves as the sort preferences.
 */
fun createAnimalListViewModel(
    uiModule: UiModule,
    scope: CoroutineScope,
    filter: AnimalListFilter,
    sortData: AnimalSortData
): AnimalListViewModel {
    return AnimalListViewModel(
        scope = scope,
        sortData = sortData,
        host = uiModule.cache,
        repository = uiModule.app.vacaRepository,
        rfid = uiModule.app.rfidManager,
        navigator = uiModule.navigator,
        filterState = AnimalListFilterStateFactory.createFilterState(uiModule, filter),
        sortPreferences = uiModule.app.speciesRepository(),
        selectionFactory = selectableAnimalListVmFactory(uiModule)
    )
}


/**
 * Returns a new list and leaves the receiver as it was. Both branches sort stably, so items with
 * equal keys keep their input order: keys 2, 1, 2 sorted descending give the two 2-items first, in
 * their original order.
 */
inline fun <T, R : Comparable<R>> Iterable<T>.sortByKey(
    ascending: Boolean,
    crossinline selector: (T) -> R
): List<T> {
    return if (ascending) {
        this.sortedBy { selector(it) }
    } else {
        this.sortedByDescending { selector(it) }
    }
}
