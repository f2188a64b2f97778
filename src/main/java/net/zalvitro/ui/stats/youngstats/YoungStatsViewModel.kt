/*
 * Exposes the stats query's results as state and handles navigation. Navigable calls are delegated
 * to the injected queue, and viewAnimal pushes the animal's show screen.
 */
package net.zalvitro.ui.stats.youngstats

import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class YoungStatsViewModel(
    val navigator : NavigationEventQueue,
    val query : YoungStatsQuery
) : BaseViewModel(), Navigable by navigator {

    /**
     * Starts as null, which the screen treats as loading.
     */
    val stats = query.observeYoungStats()
        .toStateFlow(null)

    fun viewAnimal(id : String) {
        navigator.navigateWith(AnimalDestinations.AnimalShowScreen(animalId = id))
    }

}
