/*
 * Turns birth, death, disposal and arrival events into GeneralStats date lists. An event is kept
 * only when its day is later than its exploitation's latestChange for the first species.
 * Exploitation ids, deactivated ones included, map to that value. When the map yields null for an
 * id, the event is compared against the current day instead. Every upstream emission recomputes
 * all four lists.
 */
package net.zalvitro.ui.stats.historicstats

import app.flow.combine.now
import app.flow.combine.toLocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlin.time.Clock
import kotlin.time.Instant
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.SpeciesRepository

class StatsViewModel(
    val vacaDao: VacaDao,
    val repository: VacaRepository,
    val exploitationDao: ExploitationDao,
    val settingsDao: EventDao,
    val preferenceRepository: SpeciesRepository
) {

    fun observeStats(): Flow<GeneralStats> {
        val birthData = settingsDao.observeByType(EventType.BIRTH)
        val deathData = settingsDao.observeByType(EventType.DEATH)
        val soldData = settingsDao.observeByType(EventType.DISPOSAL)
        val purchasedData = settingsDao.observeByType(EventType.ARRIVAL)
        val speciesFlow = preferenceRepository.observeFirstSpecies()
        // Maps each exploitation id, deactivated ones included, to its latestChange for the
        // current species; a null species is skipped.
        val activeDays = combine(
            exploitationDao.observeExploitations(includeDeactivated = true),
            speciesFlow.filterNotNull()
        ) { exploitations, species ->
            exploitations.associate { modelSummary ->
                modelSummary.id to modelSummary.latestChange(species)
            }
        }

        // combine emits only after all five flows have emitted, so no stats appear until a
        // non-null species arrives; after that, any new list reruns all four filters.
        return combine(
            birthData,
            deathData,
            soldData,
            purchasedData,
            activeDays
        ) { births, deaths, sold, purchased, deactivations ->
            GeneralStats(
                births.filter {
                    // Example: a latestChange on 10 March keeps an event dated 11 March and drops
                    // one dated 10 March; the same rule repeats for deaths, sales and purchases.
                    it.date.toLocalDate() > (deactivations[it.exploitationId] ?: Clock.System.now()).toLocalDate()
                }.map { it.date.toLocalDate() },
                deaths.filter {
                    it.date.toLocalDate() > (deactivations[it.exploitationId] ?: Clock.System.now()).toLocalDate()
                }.map { it.date.toLocalDate() },
                sold.filter {
                    it.date.toLocalDate() > (deactivations[it.exploitationId] ?: Clock.System.now()).toLocalDate()
                }.map { it.date.toLocalDate() },
                purchased.filter {
                    it.date.toLocalDate() > (deactivations[it.exploitationId] ?: Clock.System.now()).toLocalDate()
                }.map { it.date.toLocalDate() },
            )
        }
    }
}
