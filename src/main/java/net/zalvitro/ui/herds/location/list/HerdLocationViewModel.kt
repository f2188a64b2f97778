/*
 * Builds the herd list screen state by merging a text filter, an archived toggle, per-herd stage
 * and gender counts, counts for animals without a herd, and the species from observeFirstSpecies
 * into one flow. A change to the query or the toggle reruns the DAO search through flatMapLatest,
 * which cancels the previous search and its count subscriptions. Each herd's counts come from a
 * separate DAO flow, and these are merged back into one sorted list. The emitted state holds
 * method references, so the UI calls back into this class to filter, toggle and navigate.
 */
package net.zalvitro.ui.herds.location.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.models.Herd
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.HerdWithCounters
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class HerdLocationViewModel(
    val navigator: NavigationEventQueue,
    val locationDao: HerdDao,
    val herdRepository: SpeciesRepository
) : FlowProvider<ListHerdState> {

    /**
     * The query starts as an empty string, and onFilterChanged replaces it.
     */
    val queryState = MutableStateFlow("")
    private val showArchived = MutableStateFlow(false)

    // Reactive filtered herds
    private val herdsFlow: Flow<List<Herd>> = queryState.combine(showArchived) { query, archived ->
        query to archived
    }.flatMapLatest { (query, archived) ->
        if (archived) {
            // With archived herds shown, this search is used instead of the Active variant.
            locationDao.searchByLocationPrefix(query)
        } else {
            locationDao.searchByLocationPrefixActive(query)
        }
    }

    private val herdLocations = herdsFlow.flatMapLatest { herds ->
        if (herds.isEmpty()) {
            // An explicit empty list is emitted here because combining zero flows emits nothing,
            // which would stall the outer combine.
            kotlinx.coroutines.flow.flowOf(emptyList())
        } else {
            // The first list appears only after every herd's count flow has emitted, and a change
            // in any one herd's counts re-sorts the whole list. Because false sorts before true, a
            // herd at "B" with 3 animals comes before an empty herd at "A".
            combine(herds.map { herd ->
                locationDao.getStageGenderCounts(herdId = herd.id).map { counts ->
                    HerdWithCounters(herd, countByStages = counts)
                }
            }) { counted ->
                // Herds that still hold animals first, then by location
                counted.asList().sortedWith(
                    compareBy<HerdWithCounters>(
                        { it.getCounters().total == 0 },
                        { it.herd.location }
                    )
                )
            }
        }
    }

    // Counts of animals without a herd, aggregated into one summary
    private val locationFlow =
        locationDao.getUnassignedStageGenderCounts().map { counts ->
            AnimalCategoryCount.toGroupedCattleCount(counts)
        }

    private val userSettings = herdRepository.observeFirstSpecies()

    /**
     * No state is produced until all five sources have emitted; a null species is skipped.
     */
    override val flow: Flow<ListHerdState> = combine(
        queryState, herdLocations, userSettings.filterNotNull(), locationFlow, showArchived
    ) { query, list, currentSpecies, location, includeArchived ->
        ListHerdState(
            herds = list,
            species = currentSpecies,
            filter = query,
            noHerdAnimalsCount = location,
            showArchived = includeArchived,
            onFilterChanged = ::onFilterChanged,
            onCreate = ::create,
            onShow = ::show,
            onToggleShowArchived = ::toggleShowArchived
        )
    }

    fun toggleShowArchived() {
        // Flipping the toggle switches the search used above and rebuilds the herd list.
        showArchived.value = !showArchived.value
    }

    fun onFilterChanged(query: String) {
        queryState.value = query
    }

    fun create() {
        // The destination comes from getListDestination, which returns
        // HerdDestinations.CreateDestination.
        navigator.navigateWith(getListDestination())
    }

    fun show(id:String) {
        navigator.navigateWith(HerdDestinations.Show(id))
    }

    fun getListDestination(): Destination = HerdDestinations.CreateDestination
}
