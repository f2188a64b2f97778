package net.zalvitro.ui.stats.birthstats

/**
 * Contains the ranges of the birth stats.
 */
data class BirthStatsRanges(
    val birthCountRange: ValueRange<Int>?,
    val birthPeriodRange: ValueRange<Int>?,
    val firstBirthMonthsRange: ValueRange<Int>?,
    val ageRange: ValueRange<Int>?,
)
