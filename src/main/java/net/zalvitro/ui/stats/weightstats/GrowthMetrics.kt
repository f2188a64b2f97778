/*
 * Derives one animal's growth figures from its weighings. The list is sorted by date and each
 * weighing becomes an age since the animal's birth date. Daily gains are weight differences
 * divided by whole-day age differences. Gains that come out as NaN are reported as null. The first
 * weighing counts as birth weight only when it falls near the birth date.
 */
package net.zalvitro.ui.stats.weightstats

import app.flow.combine.between
import app.flow.combine.toLocalDate
import app.flow.combine.today
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.models.Vaca
import kotlin.time.Duration

/** Whether the weighing was taken within 20 days of the birth date. */
private fun isNearBirth(vaca: Vaca, weighing: AnimalWithWeight): Boolean {
    // Throws if birthDate is null. The distance is taken as an absolute value, so a weighing up to
    // 20 days before the recorded birth also counts.
    val date = vaca.birthDate!!
    val sinceBirth = Duration.between(date, weighing.weightDate.toLocalDate())
    return sinceBirth.absoluteValue.inWholeDays <= 20L
}

private val Float?.nanToNull: Float?
    get() = if (this != null && this.isNaN()) null else this

/**
 * Precondition: list must be non-empty, because first() and last() throw otherwise, and
 * vaca.birthDate must be set.
 */
internal fun computeGrowth(vaca: Vaca, list: List<AnimalWithWeight>): AnimalWeightStats {
    val sorted = list.sortedBy { it.weightDate }
    val lastWeighing = sorted.last()
    val lastAge: Duration = ageInDays(vaca, lastWeighing)
    val firstWeighing = sorted.first()
    val firstAge = ageInDays(vaca, firstWeighing)
    // Counts calendar months from birth to today, so a difference of 2 years 3 months gives 27.
    val ageMonths = (LocalDate.today() - vaca.birthDate!!).let { it.years * 12 + it.months }

    // Example: 100 at age 10 days and 130 at age 40 days gives 30 / 30 = 1.0 per day. Two
    // weighings on the same day give 0 / 0 = NaN, which nanToNull later turns into null.
    val averageDayGain = if (sorted.size >= 2) {
        (lastWeighing.weight.toFloat() - firstWeighing.weight.toFloat()) /
            (lastAge - firstAge).inWholeDays
    } else {
        null
    }

    // Holds the gain over the last interval only, between the two most recent weighings, and is
    // stored as lastAverageDayGain.
    val lastWeighingDate = if (sorted.size >= 2) {
        val previousWeighing = sorted[sorted.size - 2]
        val previousAge = ageInDays(vaca, previousWeighing)
        (lastWeighing.weight.toFloat() - previousWeighing.weight.toFloat()) /
            (lastAge - previousAge).inWholeDays
    } else {
        null
    }

    return AnimalWeightStats(
        averageDayGain = averageDayGain.nanToNull,
        lastAverageDayGain = lastWeighingDate.nanToNull,
        weightAtBirth = if (isNearBirth(vaca, firstWeighing)) {
            firstWeighing.weight.toFloat()
        } else {
            null
        },
        ageMonths = ageMonths,
    )
}

private fun ageInDays(
    vaca: Vaca,
    weighing: AnimalWithWeight,
): Duration {
    return Duration.between(
        date1 = vaca.birthDate!!,
        date2 = weighing.weightDate.toLocalDate(),
    )
}
