/*
 * Turns each GeneralStats emission from StatsViewModel into per-year counts of births, deaths,
 * sales and purchases, held as a state flow built with toStateFlow and null. Navigation calls are
 * delegated to the navigator.
 */
package net.zalvitro.ui.stats.historicstats

import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class StatsScreenModel(
    val navigator: NavigationEventQueue,
    val viewModel: StatsViewModel
) : BaseViewModel(), Navigable by navigator {

    val uiState = viewModel.observeStats()
        .map {
            HistoricStatsState(
                births = it.births.countByYear(),
                deaths = it.deaths.countByYear(),
                sold = it.sold.countByYear(),
                purchased = it.purchased.countByYear()
            )
        }.toStateFlow(null)

    companion object {
        // Example: dates in 2021, 2021 and 2023 give {2021=2, 2023=1}; years with no dates are
        // absent, and an empty list gives an empty map.
        private fun List<LocalDate>.countByYear(): Map<Int, Int> =
            this.map { it.year }.groupingBy { it }.eachCount()
    }
}
