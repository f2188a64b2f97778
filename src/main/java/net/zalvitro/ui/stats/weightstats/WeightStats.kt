/*
 * Groups optional gain, birth-weight and age ranges with the list of animals and their weight
 * stats.
 */
package net.zalvitro.ui.stats.weightstats

import net.zalvitro.ui.stats.birthstats.ValueRange

data class WeightStats(
    val averageGainRange: ValueRange<Float>?,
    val weightAtBirthRange: ValueRange<Float>?,
    val ageRange: ValueRange<Int>?,
    val animalStats: List<AnimalWithWeightStats>
)
