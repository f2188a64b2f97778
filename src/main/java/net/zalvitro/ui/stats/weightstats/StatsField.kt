/*
 * Orders by one weight figure per constant, with lastAverageDayGain as the default.
 */
package net.zalvitro.ui.stats.weightstats

enum class OrderByAttribute{
    averageDayGain,
    lastAverageDayGain,
    weightAtBirth,
    age;
    companion object{
        val default:OrderByAttribute = lastAverageDayGain
    }
}
