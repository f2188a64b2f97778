/*
 * Declares the Room queries for the purchase table: whole-table and by-id reads, single and batch
 * writes, and id lookups filtered by dirtyStatus. The table is written both as purchase and as
 * Purchase, and since SQLite ignores case in table names, both reach the same table.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Purchase

@Dao
interface PurchaseDao : BaseDao<Purchase> {
    @Query("SELECT * FROM purchase")
    override suspend fun getAll(): List<Purchase>

    @Query("SELECT * FROM purchase WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Purchase?

    @Query("SELECT * FROM purchase WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Purchase>

    @Insert
    override suspend fun insert(item: Purchase)

    @Update
    override suspend fun update(item: Purchase)

    @Delete
    override suspend fun delete(item: Purchase)

    @Insert
    override suspend fun insertAll(items: List<Purchase>)

    @Update
    override suspend fun updateAll(items: List<Purchase>)

    @Query("SELECT id FROM Purchase WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Purchase WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    /**
     * Takes no ids and returns the id of every row whose dirtyStatus is not 2.
     */
    @Query("SELECT id FROM Purchase WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Purchase WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
