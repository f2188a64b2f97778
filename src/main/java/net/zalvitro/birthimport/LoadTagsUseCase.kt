/*
 * Counts births sired by the input animal, grouped by difficulty, and wraps the counts in a
 * BirthStats map.
 */
package net.zalvitro.birthimport

import net.zalvitro.data.room.EventStatsDao
import net.zalvitro.data.room.relations.BirthDifficultyCount
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.birthstats.BirthStats

class LoadTagsUseCase(
    var vacaRepository: VacaRepository,
    var tagDao: EventStatsDao

):ParameterizedAction<BirthStats,LoadTagsUseCase.LoadTagsInput>() {

    override suspend fun execute(): BirthStats {
        // value!! throws if no input was set, and the animal id is passed in as fatherId.
        return tagDao.countBirthsByDifficulty(EventType.BIRTH,fatherId = value!!.vacaId).toTagMap()
    }
    /**
     * If two rows share a difficulty, the later count overwrites the earlier one.
     */
    private fun List<BirthDifficultyCount>.toTagMap() =BirthStats(associateTo(HashMap()) {
        it.difficulty to it.count
    })



    class LoadTagsInput(
        var vacaId: String
    )
}
