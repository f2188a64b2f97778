/*
 * Joins one animal with its birth statistics and its child weight statistics.
 */
package net.zalvitro.ui.stats.birthstats

import net.zalvitro.data.room.relations.AnimalListData

data class CombinedAnimalStats(
    val animal: AnimalListData,
    val birthStats: AnimalBirthStats,
    val weightStats: AnimalChildWeightStats
)
