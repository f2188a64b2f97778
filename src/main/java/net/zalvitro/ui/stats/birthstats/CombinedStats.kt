/*
 * Bundles both range sets with the list of per-animal combined statistics.
 */
package net.zalvitro.ui.stats.birthstats

data class CombinedStats(
    val birthStatsRanges: BirthStatsRanges,
    val weightStatsRanges: ChildWeightStatsRanges,
    val stats: List<CombinedAnimalStats>
)
