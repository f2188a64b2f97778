package net.zalvitro.ui.stats.weightstats

/**
 * Constant names match AnimalWeightStats properties, except age, which corresponds to ageMonths.
 */
enum class StatsField{
    averageDayGain,
    lastAverageDayGain,
    weightAtBirth,
    age;
    companion object{
        val default:StatsField = lastAverageDayGain
    }
}
