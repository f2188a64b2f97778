package net.zalvitro.ui.stats.youngstats

import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.VacaRepository

/**
 * The filter is fixed: female animals of EventType.YOUNG_STOCK in stage YOUNG_EARLY or YOUNG_LATE.
 * Only dao is queried here.
 */
class YoungStatsQuery(
    val dao: VacaDao,
    val repository: VacaRepository,
    val database: ExploitationDao,
) {

    /**
     * Observes the animals of the given event type and gender that are in one of the listed stages
     */
    fun observeYoungStats() = dao.observeAnimalsByStages(
        EventType.YOUNG_STOCK,
        Gender.FEMALE, listOf(Stage.YOUNG_EARLY, Stage.YOUNG_LATE)
    )

}
