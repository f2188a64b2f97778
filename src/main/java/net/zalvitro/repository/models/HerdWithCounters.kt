/*
 * Pairs a herd with its per-stage animal counts and folds those counts into one GroupedCattleCount
 * when the object is built.
 */
package net.zalvitro.repository.models

import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd

data class HerdWithCounters(
    val herd: Herd,
    val countByStages: List<AnimalCategoryCount>
) {
    private val counters = AnimalCategoryCount.toGroupedCattleCount(countByStages)

    fun getCounters(): GroupedCattleCount {
        return counters
    }
}
