/*
 * Room DAO for Insemination rows that implements the BaseDao operations with table names written
 * inline. The first three queries use "insemination" and the later ones use "Insemination", which
 * SQLite treats as the same table.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Insemination

@Dao
interface InseminationDao : BaseDao<Insemination> {
    @Query("SELECT * FROM insemination")
    override suspend fun getAll(): List<Insemination>

    @Query("SELECT * FROM insemination WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Insemination?

    @Query("SELECT * FROM insemination WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Insemination>

    @Insert
    override suspend fun insert(item: Insemination)

    @Update
    override suspend fun update(item: Insemination)

    @Delete
    override suspend fun delete(item: Insemination)

    @Insert
    override suspend fun insertAll(items: List<Insemination>)

    @Update
    override suspend fun updateAll(items: List<Insemination>)

    @Query("SELECT id FROM Insemination WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    /**
     * Counterpart of findCleanIds: of the given ids, returns those whose row exists with any
     * dirtyStatus other than 0, so the two results never overlap.
     */
    @Query("SELECT id FROM Insemination WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Insemination WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Insemination WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
