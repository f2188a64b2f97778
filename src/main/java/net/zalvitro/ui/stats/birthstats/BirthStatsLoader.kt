/*
 * Builds a live stream of child growth figures per mother, plus the spread of those figures across
 * all mothers. observeStats joins four database flows, and every emission reruns groupRecords and
 * then toChildWeightStats from scratch. groupRecords links each active adult female to her
 * children through motherId. It links each child to its weight records through childId, and lets
 * computeGrowth derive that child's day gain and birth weight. toChildWeightStats then turns the
 * per-mother averages into min, max and mean ranges.
 */
package net.zalvitro.ui.stats.birthstats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.data.room.relations.MotherAndChildWithWeight
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.stats.weightstats.computeGrowth

class BirthStatsLoader(val dao: VacaDao, val animalRepository: VacaRepository, val exploitationRepository: ExploitationDao) {

    /**
     * combine waits until all four sources have emitted once, then recomputes whenever any one of
     * them changes.
     */
    fun observeStats(): Flow<ChildWeightStats> =
        combine(
            animalRepository.observeAnimals(AnimalListFilter(), VacaState.ACTIVE, Gender.FEMALE, Stage.ADULT),
            dao.observeAll(),
            dao.flowChildWeightEvents(),
            exploitationRepository.observeExploitations(true),
        ) { motherDetails, allAnimals, allBirths, exploitations ->
            val stats = groupRecords(allBirths, motherDetails, allAnimals, exploitations)
            stats.toChildWeightStats()
        }

    private fun List<AnimalChildWeightStats>.toChildWeightStats(): ChildWeightStats {
        // Mothers whose average is null are skipped, so the range is null when no mother has a
        // figure.
        val averageDayGainRanges = ValueRange.fromFloats(this.mapNotNull { it.averageDayGain })
        val weightAtBirthRange   = ValueRange.fromFloats(this.mapNotNull { it.averageWeightAtBirth })

        return ChildWeightStats(
            ranges = ChildWeightStatsRanges(
                averageDayGainRange = averageDayGainRanges,
                averageWeightAtBirthRange  = weightAtBirthRange,
            ),
            animalStats = this,
        )
    }

    // For each mother, averages the growth figures of her children.
    private fun groupRecords(
        birthRecords: List<MotherAndChildWithWeight>,
        birthDetails: List<AnimalListData>,
        vacas: List<Vaca>,
        exploitations: List<Exploitation>,
    ): List<AnimalChildWeightStats> {

        // A child with no weight records has no key here, so it adds nothing to its mother's
        // averages.
        val birthsByChildId = birthRecords.groupBy { it.childId }
        val animalsByMotherId = vacas.groupBy { it.motherId }

        return birthDetails.mapNotNull { birthDetail ->
            val animals = animalsByMotherId[birthDetail.id] ?: return@mapNotNull null

            val weightStats = animals.mapNotNull { animal ->
                birthsByChildId[animal.id]?.let { births ->
                    computeGrowth(animal, births.map { AnimalWithWeight(it.childId, it.weightDate, it.weight) })
                }
            }

            AnimalChildWeightStats(
                motherId = birthDetail.id,
                averageDayGain = weightStats.mapNotNull { it.averageDayGain }.average().toNullableFloat(),
                averageWeightAtBirth = weightStats.mapNotNull { it.weightAtBirth }.average().toNullableFloat(),
            )
        }
    }
}
