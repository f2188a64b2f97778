/*
 * Wipes local state by emptying the database first and then the injected Settings.
 */
package net.zalvitro.repository.reset

import com.russhwolf.settings.Settings
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.sync.SyncManager2

class DataResetter(
    val database: AppDatabase,
    val settings: Settings,
    val prefs: SyncManager2
) {
    suspend fun clearAll() {
        // If this throws, settings.clear never runs and the settings stay as they were.
        clearDatabase()
        settings.clear()           // <- clears everything in this Settings instance
    }

    private suspend fun clearDatabase() {
        database.clearAllData()
    }
}
