/*
 * Builds birth figures for each active adult female, plus a range over each figure. combine reruns
 * the whole computation whenever the repository's mothers or the DAO's birth events emit, once
 * both have emitted. A mother with no matching birth rows gets a count of zero and null averages.
 */
package net.zalvitro.ui.stats.birthstats

import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.monthsUntil
import kotlinx.datetime.todayIn
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalWithBirth
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter

/**
 * The birth figures of every active adult female: how many births, the mean days between them,
 * the difficulties, the days since the last one, her age in months at the first and her age.
 */
class AnimalStatsUseCase(val dao: VacaDao, val repository: VacaRepository) {

    fun statsFlow(): Flow<BirthStats> = combine(
        repository.observeAnimals(AnimalListFilter(), VacaState.ACTIVE, Gender.FEMALE, Stage.ADULT),
        dao.flowBirthEvents(),
    ) { mothers, births ->
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // The lookup below treats each birth row's id as its mother's id, so rows whose id matches
        // no listed mother are left out.
        val birthsByMother = births.groupBy { it.id }
        val stats = mothers.map { mother ->
            mother to birthStats(mother.vaca.birthDate, birthsByMother[mother.id].orEmpty(), today, mother.vaca.age?.years ?: 0)
        }
        BirthStats(
            ranges = BirthStatsRanges(
                birthCountRange = ValueRange.fromIntegers(stats.map { it.second.birthCount }),
                birthPeriodRange = ValueRange.fromIntegers(stats.map { it.second.averageBirthPeriodDays }),
                firstBirthMonthsRange = ValueRange.fromIntegers(stats.map { it.second.firstBirthMonths }),
                ageRange = ValueRange.fromIntegers(stats.map { it.second.ageYears }),
            ),
            animalStats = stats,
        )
    }

    /**
     * Births on days 0, 10 and 30 give gaps of 10 and 20 and a mean of 15, and toInt cuts a mean
     * of 15.5 down to 15. With fewer than two births the mean is null. With none, the days since
     * the last birth are null too.
     */
    private fun birthStats(bornOn: LocalDate?, births: List<AnimalWithBirth>, today: LocalDate, ageYears: Int): AnimalBirthStats {
        // Sorting is needed because zipWithNext, firstOrNull and lastOrNull assume date order;
        // without it a gap could come out negative.
        val dates = births.map { it.birthDate }.sorted()
        val gaps = dates.zipWithNext { a, b -> a.daysUntil(b) }
        return AnimalBirthStats(
            birthCount = dates.size,
            averageBirthPeriodDays = if (gaps.isEmpty()) null else gaps.average().toInt(),
            difficultyOfBirth = births.mapNotNull { it.birthDifficulty }.groupingBy { it }.eachCount(),
            daysFromLastBirth = dates.lastOrNull()?.daysUntil(today),
            firstBirthMonths = dates.firstOrNull()?.let { first -> bornOn?.monthsUntil(first) },
            ageYears = ageYears,
        )
    }
}
