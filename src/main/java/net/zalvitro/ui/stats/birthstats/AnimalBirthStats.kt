package net.zalvitro.ui.stats.birthstats

import net.zalvitro.models.enums.BirthDifficulty

// Данные по отёлам
data class AnimalBirthStats(
    val birthCount: Int,
    val averageBirthPeriodDays: Int?,
    val difficultyOfBirth: Map<BirthDifficulty, Int>,  // Сложность отёлов
    val daysFromLastBirth: Int?,
    val firstBirthMonths: Int?,
    val ageYears: Int,
)
