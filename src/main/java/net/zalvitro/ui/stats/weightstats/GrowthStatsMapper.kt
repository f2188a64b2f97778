/*
 * Applies the chosen sort order to the computed statistics and provides a factory that builds
 * StatsViewModel from the UI module.
 */
package net.zalvitro.ui.stats.weightstats

import net.zalvitro.ui.UiModule

internal fun WeightStats.withSortOrder(orderBy: StatsViewModel.OrderBy): WeightStats {
    return copy(
        animalStats = animalStats.sorted(orderBy),
    )
}

private fun List<AnimalWithWeightStats>.sorted(orderBy: StatsViewModel.OrderBy): List<AnimalWithWeightStats> {
    // The when has no else branch, so each new OrderByAttribute needs a selector here.
    val orderByField: (AnimalWithWeightStats) -> Float? = when (orderBy.oderByAttribute) {
        OrderByAttribute.averageDayGain -> {
            { it.animalWeightStats.averageDayGain }
        }
        OrderByAttribute.lastAverageDayGain -> {
            { it.animalWeightStats.lastAverageDayGain }
        }
        OrderByAttribute.weightAtBirth -> {
            { it.animalWeightStats.weightAtBirth }
        }
        OrderByAttribute.age -> {
            { it.animalWeightStats.ageMonths.toFloat() }
        }
    }
    // Animals whose selected value is null sort last in both directions, because
    // compareByDescending reverses nullsFirst, which also moves nulls to the end.
    return if (orderBy.ascending) {
        compareBy<AnimalWithWeightStats, Float?>(nullsLast(), orderByField)
    } else {
        compareByDescending<AnimalWithWeightStats, Float?>(nullsFirst(), orderByField)
    }.let { sortedWith(it) }
}

/**
 * Shares the class name, so call sites read like a constructor that takes only the module.
 */
internal fun StatsViewModel(module: UiModule) = StatsViewModel(
    module.navigator,
    module.app.growthStatsInteractor(),
)
