/*
 * Pairs each listed animal with its birth stats, plus one BirthStatsRanges for all.
 */
package net.zalvitro.ui.stats.birthstats

import net.zalvitro.data.room.relations.AnimalListData

data class BirthStats(
    val ranges: BirthStatsRanges,
    val animalStats: List<Pair<AnimalListData, AnimalBirthStats>>
)
