package net.zalvitro.ui.startup

import net.zalvitro.planning.VacaPlanner
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.animals.SpeciesRepository

/**
 * Startup work for a valid signed-in user:
 * - stops when no [EventType.SYNC] event groups exist
 * - reads all races, flushes the database and writes the races back
 * - saves the current species selection, if any
 * - seeds the database through the planner
 */
class SessionInitializer(
    private val sessionStore: UserStore,
    private val database: AppDatabase,
    private val repository: SpeciesRepository,
    private val syncTrigger: VacaPlanner,
) {
    suspend fun syncAndLoadSelection() {
        val session = sessionStore.getUser()
        // A null or invalid session skips every step, including seeding.
        if (session == null || !session.isValidAccount) return

        val eventGroupDao = database.eventGroupDao()
        if (eventGroupDao.countByType(EventType.SYNC) == 0) return

        // Read before flushPending so the value survives the flush and is written back by
        // insertAll.
        val cycle = database.raceDao().getAll()
        database.flushPending()
        database.raceDao().insertAll(cycle)

        // A null selection skips saving, but seeding still runs.
        repository.currentSelection()?.let { repository.saveEntries(it) }
        syncTrigger.seedDatabase()
    }
}
