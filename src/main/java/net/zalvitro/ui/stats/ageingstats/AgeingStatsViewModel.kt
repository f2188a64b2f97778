/*
 * Turns the repository's count updates into a state flow of AgeingStats for the UI, and forwards
 * navigation calls to the injected queue by delegation. A private Flow wraps the source and
 * converts each emitted map, and toStateFlow gives it null as its starting value.
 */
package net.zalvitro.ui.stats.ageingstats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AgeingStatsViewModel(
    val navigator: NavigationEventQueue,
    val repository: AgeingStatsSource,
) : BaseViewModel(), Navigable by navigator {

    val uiState = StatsFlow(repository.observeCounts())
        .toStateFlow(null)

    // Wraps every emitted count map into AgeingStats.
    private class StatsFlow(
        private val source: Flow<Map<Int, StagesCount>>,
    ) : Flow<AgeingStats> {

        // Each collect call starts a fresh collection of the source, so every subscriber gets its
        // own conversion.
        override suspend fun collect(collector: FlowCollector<AgeingStats>) {
            return source.collect(
                StatsFlowCollector(
                    collector = collector,
                )
            )
        }

        private class StatsFlowCollector(
            private val collector: FlowCollector<AgeingStats>,
        ) : FlowCollector<Map<Int, StagesCount>> {

            /**
             * An empty map still produces an AgeingStats with no entries.
             */
            override suspend fun emit(value: Map<Int, StagesCount>) {
                return collector.emit(AgeingStats(value))
            }
        }
    }
}
