/*
 * Pairs optional value ranges for average daily gain and average birth weight.
 */
package net.zalvitro.ui.stats.birthstats

data class ChildWeightStatsRanges(
    val averageDayGainRange: ValueRange<Float>?,
    val averageWeightAtBirthRange: ValueRange<Float>?
)
