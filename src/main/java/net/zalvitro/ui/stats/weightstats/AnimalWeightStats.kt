/*
 * Per-animal weight figures: the gains and birth weight may be null, but the age in months may
 * not.
 */
package net.zalvitro.ui.stats.weightstats

data class AnimalWeightStats(
    val averageDayGain: Float?,
    val lastAverageDayGain: Float?,
    val weightAtBirth: Float?,
    val ageMonths: Int
)
