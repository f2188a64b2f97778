/*
 * Pairs an animal's list data with its weight figures.
 */
package net.zalvitro.ui.stats.weightstats

import net.zalvitro.data.room.relations.AnimalListData

data class AnimalWithWeightStats(val animalWithData: AnimalListData, val animalWeightStats: AnimalWeightStats)
