/*
 * Names the birth stat fields; the entries carry no values or behavior.
 */
package net.zalvitro.ui.stats.birthstats

enum class BirthStatField {
    birthCount,
    averageBirthPeriodDays,
    daysFromLastBirth,
    birthDifficutly,
    firstBirth,
    age,
    childAverageDayGain,
    childWeightAtBirth
}
