/*
 * Declares the Room queries for the Pgi table: reads of all rows or one id, single and batch
 * writes, and id lookups split by the dirtyStatus column, where 0 counts as clean and any other
 * value as dirty. Every query names the table through TABLE_NAME, so it is spelled in one place.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Pgi

@Dao
interface PgiDao : BaseDao<Pgi> {
    companion object {
        const val TABLE_NAME = "Pgi"
    }

    @Query("SELECT * FROM $TABLE_NAME")
    override suspend fun getAll(): List<Pgi>

    /**
     * At most one row can match; an unknown id returns null.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Pgi?

    @Query("SELECT * FROM $TABLE_NAME WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Pgi>

    @Insert
    override suspend fun insert(item: Pgi)

    @Update
    override suspend fun update(item: Pgi)

    @Delete
    override suspend fun delete(item: Pgi)

    @Insert
    override suspend fun insertAll(items: List<Pgi>)

    @Update
    override suspend fun updateAll(items: List<Pgi>)

    @Query("SELECT id FROM $TABLE_NAME WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    /**
     * An empty [ids] matches nothing and returns an empty list.
     */
    @Query("SELECT id FROM $TABLE_NAME WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM $TABLE_NAME WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM $TABLE_NAME WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
