/*
 * Reads and writes Task rows in TasksTask through Room-generated queries and matches the AuthData
 * DAO method for method. A dirtyStatus of 0 counts as clean, a nonzero value as dirty, and any
 * value other than 2 as unsynced.
 */
package net.zalvitro.data.room.task.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.tasks.Task

/**
 * The data access object for Task
 */
@Dao
interface TaskDao: BaseDao<Task> {

    @Query("SELECT * FROM ${TaskTable.tableName} WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Task?

    @Query("SELECT * FROM ${TaskTable.tableName}")
    override suspend fun getAll(): List<Task>

    @Query("SELECT * FROM ${TaskTable.tableName} WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Task>

    @Insert
    override suspend fun insert(u: Task)

    @Update
    override suspend fun update(u: Task)

    @Delete
    override suspend fun delete(u: Task)

    @Insert
    override suspend fun insertAll(u: List<Task>)

    @Update
    override suspend fun updateAll(u: List<Task>)

    @Query("SELECT id FROM ${TaskTable.tableName} WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM ${TaskTable.tableName} WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM ${TaskTable.tableName} WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    /**
     * Ids that are not in the table are ignored, and an empty list deletes nothing.
     */
    @Query("DELETE FROM ${TaskTable.tableName} WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    /**
     * The query strings above are built from this constant.
     */
    companion object TaskTable {
        const val tableName = "TasksTask"
    }
}
