/*
 * Room DAO for HerdChange rows that implements each BaseDao operation with a fixed SQL statement
 * or with Room's generated insert, update and delete. It declares nothing beyond that contract.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.HerdChange

@Dao
interface HerdChangeDao : BaseDao<HerdChange> {
    @Query("SELECT * FROM ${TABLE_NAME}")
    override suspend fun getAll(): List<HerdChange>

    @Query("SELECT * FROM ${TABLE_NAME} WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): HerdChange?

    @Query("SELECT * FROM ${TABLE_NAME} WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<HerdChange>

    @Insert
    override suspend fun insert(item: HerdChange)

    @Update
    override suspend fun update(item: HerdChange)

    @Delete
    override suspend fun delete(item: HerdChange)

    @Insert
    override suspend fun insertAll(items: List<HerdChange>)

    @Update
    override suspend fun updateAll(items: List<HerdChange>)

    @Query("SELECT id FROM HerdChange WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM HerdChange WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    /**
     * Takes no id list and so scans the whole table, returning every row whose dirtyStatus is
     * anything other than 2.
     */
    @Query("SELECT id FROM HerdChange WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM HerdChange WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    companion object {
        const val TABLE_NAME = "HerdChange"
    }
}
