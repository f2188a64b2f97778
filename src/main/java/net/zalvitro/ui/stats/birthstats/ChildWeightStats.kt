/*
 * Holds child weight statistics, with per-animal entries and the value ranges across them.
 */
package net.zalvitro.ui.stats.birthstats

data class ChildWeightStats(
    val ranges: ChildWeightStatsRanges,
    val animalStats: List<AnimalChildWeightStats>
)
