/*
 * Room data access for the farmToImport table, with one-shot and observed reads, single and bulk
 * inserts, an update, and a delete that clears every row.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AnimalDao {
    @Query("SELECT * FROM farmToImport")
    suspend fun getAll(): List<FarmToImport>

    /**
     * Room emits a new list each time the table changes, unlike getAll, which reads once.
     */
    @Query("SELECT * FROM farmToImport")
    fun observeAll(): Flow<List<FarmToImport>>
    @Insert
    suspend fun insert(farm: FarmToImport)

    @Insert
    suspend fun insertAll(farms: List<FarmToImport>)

    @Update
    suspend fun update(farm: FarmToImport)

    @Query("DELETE FROM farmToImport")
    suspend fun deleteAll()
}

/** The name AppDatabase gives the FarmToImport DAO. */
typealias ImportAnimalDao = AnimalDao
