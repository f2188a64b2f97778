/*
 * Pairs the weight statistics with the ordering chosen for their display.
 */
package net.zalvitro.ui.stats.weightstats

data class WeightStatsState(
    val stats: WeightStats,
    val orderBy: StatsViewModel.OrderBy,
)
