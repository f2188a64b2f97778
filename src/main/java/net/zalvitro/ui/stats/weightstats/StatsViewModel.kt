/*
 * Exposes growth statistics as UI state by combining the interactor's stats flow with a sort
 * state. Each change of either re-sorts the animal list before publishing. toggleOrderBy writes
 * the sort state, and openAnimal sends navigation to the animal screen.
 */
package net.zalvitro.ui.stats.weightstats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * ViewModel for Stats screens.
 */
class StatsViewModel internal constructor(
    val navigator: NavigationEventQueue,
    internal val growthStats: GrowthStatsInteractor,
) : BaseViewModel(), Navigable by navigator {
    /**
     * Toggle order by attribute.
     * If previous orderByAttribute is same, toggle ascending otherwise set ascending to true
     */
    fun toggleOrderBy(attribute: OrderByAttribute) = sortState.update { current ->
        OrderBy(
            oderByAttribute = attribute,
            ascending = if (current.oderByAttribute == attribute) !current.ascending else true,
        )
    }

    data class OrderBy(
        val oderByAttribute: OrderByAttribute,
        val ascending: Boolean = true,
    ) {
        companion object {
            val DEFAULT = OrderBy(OrderByAttribute.default)
        }
    }

    /**
     * Must stay above uiState, because property initializers run in declaration order and
     * uiState's initializer reads this flow. Starting from the default, choosing the same
     * attribute gives descending and then ascending again. Choosing another attribute always
     * starts ascending.
     */
    val sortState = MutableStateFlow(OrderBy.DEFAULT)
    /**
     * Sorting is reapplied to every stats emission, so the chosen order survives data updates.
     */
    val uiState = growthStats.observeGrowthStats()
        .combine(sortState) { stats, order ->
            WeightStatsState(
                stats = stats.withSortOrder(order),
                orderBy = order,
            )
        }.toStateFlow(null)

    /**
     * animalId is passed unchanged to the animal detail destination.
     */
    fun openAnimal(animalId: String) {
        navigator.navigate(AnimalDestinations.AnimalShowScreen(animalId))
    }
}
