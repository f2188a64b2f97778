package net.zalvitro.ui.stats.ageingstats

/**
 * Each Int key holds one StagesCount. A key absent from the map has no entry.
 */
data class AgeingStats(
    val ageCount: Map<Int, StagesCount>
)
