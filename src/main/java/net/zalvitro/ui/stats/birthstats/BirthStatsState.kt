package net.zalvitro.ui.stats.birthstats

/**
 * Data class for the birth stats screen.
 * @param stats The birth stats.
 * @param orderBy The criterion to order the stats.
 * @param weightEnabled Whether the weight statistics are enabled.
 */
data class BirthStatsState(
    val stats: CombinedStats,
    val orderBy: StatsViewModel.OrderBy,
    val weightEnabled: Boolean,
)
