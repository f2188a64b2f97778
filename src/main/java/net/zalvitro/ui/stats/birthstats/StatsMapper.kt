/*
 * Builds the statistics view model from a UiModule and sorts combined per-animal statistics.
 * applyOrder returns a copy of CombinedStats in which only the list is reordered, so both range
 * sets stay as they were. The private sortStats picks one numeric key for each BirthStatField and
 * sorts the rows by that key.
 */
package net.zalvitro.ui.stats.birthstats

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.stats.birthstats.StatsViewModel.OrderBy

object StatsMapper {
/**
 * Passes the module's dependencies in the view model's constructor order; the StatsModule becomes
 * the source that the view model reads weight statistics from.
 */
fun createStatsViewModel(component: UiModule): StatsViewModel {
    return StatsViewModel(
        component.navigator,
        component.app.animalStatsUseCase,
        component.app.StatsModule,
        component.app.specieSettingsRepository()
    )
}
}

internal fun CombinedStats.applyOrder(order: OrderBy): CombinedStats {
    val sorted = stats.sortStats(order)
    return this.copy(stats = sorted)
}

private fun List<CombinedAnimalStats>.sortStats(order: OrderBy): List<CombinedAnimalStats> {
    val stats = this
    // Every branch maps a row to a Float key, so integer counts, day values and weights share one
    // comparator; a null key means the value is missing.
    val selector: (CombinedAnimalStats) -> Float? = when (order.oderByAttribute) {
        BirthStatField.birthCount -> {
            { stat: CombinedAnimalStats -> stat.birthStats.birthCount.toFloat() }
        }

        BirthStatField.averageBirthPeriodDays -> {
            { stat: CombinedAnimalStats -> stat.birthStats.averageBirthPeriodDays?.toFloat() }
        }

        BirthStatField.daysFromLastBirth -> {
            { stat: CombinedAnimalStats -> stat.birthStats.daysFromLastBirth?.toFloat() }
        }

        // Weighted sum of each pair's second value times the ordinal of its first element. For
        // example, pairs with ordinals 0 and 2 and counts 3 and 1 give 0*3 + 2*1 = 2, so rows with
        // more high-ordinal entries rank higher.
        BirthStatField.birthDifficutly -> {
            { stat: CombinedAnimalStats ->
                stat.birthStats.difficultyOfBirth.toList().fold(0) { acc, annotation -> acc + (annotation.second * annotation.first.ordinal) }.toFloat()
            }
        }

        BirthStatField.firstBirth -> {
            { stat: CombinedAnimalStats -> stat.birthStats.firstBirthMonths?.toFloat() }
        }

        BirthStatField.age -> {
            { stat: CombinedAnimalStats -> stat.birthStats.ageYears.toFloat() }
        }

        BirthStatField.childAverageDayGain -> {
            { stat: CombinedAnimalStats -> stat.weightStats.averageDayGain }
        }

        BirthStatField.childWeightAtBirth -> {
            { stat: CombinedAnimalStats -> stat.weightStats.averageWeightAtBirth }
        }

    }
    // Missing values end up last in both directions
    return if (order.ascending) {
        stats.sortedWith(compareBy(nullsLast(), selector))
    } else {
        // compareByDescending reverses the whole comparator, so nullsFirst here puts rows without
        // a value at the end.
        stats.sortedWith(compareByDescending(nullsFirst(), selector))
    }
}
