package net.zalvitro.ui.stats.birthstats

/**
 * Both averages are nullable, so a mother may lack either value.
 */
data class AnimalChildWeightStats(
    val motherId: String, // id коровы к которой относится статистика
    val averageDayGain: Float?, // средний привес
    val averageWeightAtBirth: Float?, // средний вес новорожденных телят
)
