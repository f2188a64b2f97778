package net.zalvitro.ui.stats.youngstats

import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.VacaRepository

/**
 * The filter is fixed: active females in stage REPLACEMENT or ADULT with no BIRTH event yet.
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
    fun observeYoungStats() = dao.observeVacasByTypeAndStages(
        EventType.BIRTH,
        Gender.FEMALE, listOf(Stage.REPLACEMENT, Stage.ADULT)
    )

}
