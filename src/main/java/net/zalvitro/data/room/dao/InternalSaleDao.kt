/*
 * Room DAO for InternalSale rows that gives each member of the BaseDao contract a concrete query
 * or a generated write, with no extra queries.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.InternalSale

@Dao
interface InternalSaleDao : BaseDao<InternalSale> {
    @Query("SELECT * FROM internalSale")
    override suspend fun getAll(): List<InternalSale>

    @Query("SELECT * FROM internalSale WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): InternalSale?

    @Query("SELECT * FROM internalSale WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<InternalSale>

    @Insert
    override suspend fun insert(item: InternalSale)

    @Update
    override suspend fun update(item: InternalSale)

    @Delete
    override suspend fun delete(item: InternalSale)

    /**
     * Room runs a list insert inside a single transaction. If any item conflicts under the default
     * ABORT strategy, the call throws and none of the batch is kept.
     */
    @Insert
    override suspend fun insertAll(items: List<InternalSale>)

    @Update
    override suspend fun updateAll(items: List<InternalSale>)

    /**
     * Room binds one SQL parameter per id and SQLite caps the number of bound parameters, so a
     * very long list can make this query fail.
     */
    @Query("SELECT id FROM InternalSale WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM InternalSale WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM InternalSale WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM InternalSale WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
