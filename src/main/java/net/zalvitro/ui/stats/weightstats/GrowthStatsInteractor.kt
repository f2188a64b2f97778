/*
 * Feeds the growth statistics screen by combining active calves, weaned and feeder animals with
 * all weight events. Every emission of either source recomputes per-animal growth and the
 * herd-wide ranges. Weighings are grouped by animal id, and each animal with at least one weighing
 * gets its computeGrowth result. Those results are then reduced to value ranges.
 */
package net.zalvitro.ui.stats.weightstats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.stats.birthstats.ValueRange

internal class GrowthStatsInteractor(
    val statsDao: VacaDao,
    val repository: VacaRepository,
    val preferences: ExploitationDao,
) {
    fun observeGrowthStats(): Flow<WeightStats> = combine(
        repository.observeAnimalsByKinds(
            filter = AnimalListFilter(),
            state = VacaState.ACTIVE,
            stage = listOf(Stage.CALF, Stage.WEANED, Stage.FEEDER),
        ),
        statsDao.flowWeightEvents(),
    ) { animals, weights ->
        buildStats(buildRecords(weights.filter { it.weight.toFloatOrNull() != null }, animals))
    }

    private fun buildRecords(
        weights: List<AnimalWithWeight>,
        animals: List<AnimalListData>,
    ): List<AnimalWithWeightStats> {
        val map = weights.groupBy { it.animalId }
        // Animals with no weighings are dropped. groupBy never yields an empty group, which meets
        // computeGrowth's non-empty precondition.
        val records = animals.mapNotNull { animal ->
            map[animal.id]?.let { AnimalWithWeightStats(animal, computeGrowth(animal.vaca, it)) }
        }
        return records
    }

    private fun buildStats(list: List<AnimalWithWeightStats>): WeightStats {
        // Overall and last-interval gains are pooled, so one range spans both kinds of gain.
        val averageGainInterval = ValueRange.FACTORY.fromFloats(
            list.mapNotNull { it.animalWeightStats.averageDayGain } +
                list.mapNotNull { it.animalWeightStats.lastAverageDayGain },
        )
        return WeightStats(
            averageGainRange = averageGainInterval,
            weightAtBirthRange = ValueRange.FACTORY.fromFloats(list.mapNotNull { it.animalWeightStats.weightAtBirth }),
            ageRange = ValueRange.FACTORY.fromIntegers(list.mapNotNull { it.animalWeightStats.ageMonths })?.copy(
                min = 0,
                max = 192,
            ),
            animalStats = list,
        )
    }
}
