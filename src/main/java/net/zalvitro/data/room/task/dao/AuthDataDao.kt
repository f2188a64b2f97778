/*
 * Room generates access to the AuthData table from these annotated queries, keyed by a text id,
 * for lookups, writes and sync-state checks on the dirtyStatus column. The queries count
 * dirtyStatus 0 as clean, any nonzero value as dirty, and any value other than 2 as unsynced.
 */
package net.zalvitro.data.room.task.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.tasks.AuthData

/**
 * The data access object for AuthData
 */
@Dao
interface AuthDataDao : BaseDao<AuthData> {

    /**
     * LIMIT 1 with a nullable return type gives null when no row has that id.
     */
    @Query("SELECT * FROM ${AuthTable.tableName} WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): AuthData?

    @Query("SELECT * FROM ${AuthTable.tableName}")
    override suspend fun getAll(): List<AuthData>

    @Query("SELECT * FROM ${AuthTable.tableName} WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<AuthData>

    @Insert
    override suspend fun insert(a: AuthData)

    @Update
    override suspend fun update(a: AuthData)

    @Delete
    override suspend fun delete(a: AuthData)

    @Insert
    override suspend fun insertAll(a: List<AuthData>)

    @Update
    override suspend fun updateAll(a: List<AuthData>)

    /**
     * An id missing from the table shows up in neither findCleanIds nor findDirtyIds, so callers
     * can spot unknown ids by their absence.
     */
    @Query("SELECT id FROM ${AuthTable.tableName} WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM ${AuthTable.tableName} WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM ${AuthTable.tableName} WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM ${AuthTable.tableName} WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    companion object AuthTable {
        const val tableName = "TasksAuthData"
    }
}
