/*
 * Room DAO for Movement rows that maps each BaseDao operation onto SQL or onto a generated insert,
 * update or delete.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Movement

@Dao
interface MovementDao : BaseDao<Movement> {
    @Query("SELECT * FROM movement")
    override suspend fun getAll(): List<Movement>

    /**
     * SQLite accepts == as plain equality, and with LIMIT 1 this returns null when no row has the
     * id.
     */
    @Query("SELECT * FROM movement WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Movement?

    @Query("SELECT * FROM movement WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Movement>

    @Insert
    override suspend fun insert(item: Movement)

    @Update
    override suspend fun update(item: Movement)

    @Delete
    override suspend fun delete(item: Movement)

    @Insert
    override suspend fun insertAll(items: List<Movement>)

    /**
     * Each item is matched by primary key inside one transaction, and items without a stored row
     * are passed over silently.
     */
    @Update
    override suspend fun updateAll(items: List<Movement>)

    @Query("SELECT id FROM Movement WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Movement WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Movement WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Movement WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
