/*
 * Exposes sorted per-animal birth and child weight statistics and handles sorting and navigation.
 * combine recomputes the state whenever the birth statistics, weight statistics, farm species
 * settings or sort order change. Each time, weight entries are joined to animals and the list is
 * sorted. The result is then paired with the order and the farm weight setting. setSortAttribute
 * only updates orderByState, which re-sorts the list through the same pipeline.
 */
package net.zalvitro.ui.stats.birthstats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.observeFarmSpecieSettings
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class StatsViewModel(
    val navigator: NavigationEventQueue,
    val statsSource: AnimalStatsUseCase,
    val settingsSource: BirthStatsLoader,
    val farmRepository: SpecieSettingsRepository
) : BaseViewModel(), Navigable by (navigator) {

    /**
     * Current sort order, starting from OrderBy.getDefault(); each new value re-runs the combine
     * block.
     */
    val orderByState: MutableStateFlow<OrderBy> = MutableStateFlow(OrderBy.getDefault())

    val statsState: StateFlow<BirthStatsState?> = combine(
        statsSource.statsFlow(),
        settingsSource.observeStats(),
        farmRepository.observeFarmSpecieSettings(),
        orderByState
    ) { birthStats, weightStats, farm, orderBy ->
        val combined = combineStats(birthStats, weightStats)
        val sorted = combined.applyOrder(orderBy)
        // farm must be non-null at this point, because the !! throws otherwise.
        BirthStatsState(sorted, orderBy, farm!!.weight)
    }
        .toStateFlow(null)

    fun openAnimalScreen(animalId: String) {
        navigator.navigate(AnimalDestinations.AnimalShowScreen(animalId))
    }

    /**
     * Choosing the current attribute again flips the direction, and a different attribute starts
     * ascending. For example, age ascending followed by age gives age descending, and then
     * birthCount gives birthCount ascending.
     */
    fun setSortAttribute(attribute: BirthStatField) {
        orderByState.update {
            if (it.oderByAttribute == attribute) {
                it.copy(ascending = !it.ascending)
            } else {
                OrderBy(attribute)
            }
        }
    }

    private fun combineStats(
        birthStats: BirthStats,
        weightStats: ChildWeightStats
    ): CombinedStats {
        // Indexed by mother id; if two entries share one id, associateBy keeps the later entry.
        val weightStatsByAnimal = weightStats.animalStats
            .associateBy { it.motherId }

        // Birth statistics drive the list, so weight entries for animals not in it are dropped.
        // Animals without a weight entry get one built from their id and two nulls.
        val combinedAnimalStats = birthStats.animalStats
            .map { (animal, stats) ->
                val weightStat = weightStatsByAnimal[animal.id]
                    ?: AnimalChildWeightStats(animal.id, null, null)

                CombinedAnimalStats(animal, stats, weightStat)
            }

        return CombinedStats(birthStats.ranges, weightStats.ranges, combinedAnimalStats)
    }

    data class OrderBy(val oderByAttribute: BirthStatField, val ascending: Boolean = true) {
        companion object {
            /**
             * The default order sorts by averageBirthPeriodDays, ascending.
             */
            private val DEFAULT = OrderBy(BirthStatField.averageBirthPeriodDays)
            fun getDefault(): OrderBy {
                return DEFAULT
            }
        }
    }
}
