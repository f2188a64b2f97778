/*
 * Declares the Room queries for the sale table: reads by table, id or dirtyStatus, inserts,
 * updates and deletes one at a time or in batches, and lookups that return only ids.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Sale

@Dao
interface SaleDao : BaseDao<Sale> {
    @Query("SELECT * FROM sale")
    override suspend fun getAll(): List<Sale>

    @Query("SELECT * FROM sale WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Sale?

    @Query("SELECT * FROM sale WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Sale>

    @Insert
    override suspend fun insert(item: Sale)

    @Update
    override suspend fun update(item: Sale)

    @Delete
    override suspend fun delete(item: Sale)

    @Insert
    override suspend fun insertAll(items: List<Sale>)

    @Update
    override suspend fun updateAll(items: List<Sale>)

    /**
     * With a and b stored at dirtyStatus 0 and 1, passing [a, b] returns [a] here and [b] from
     * findDirtyIds.
     */
    @Query("SELECT id FROM Sale WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Sale WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Sale WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Sale WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
