/*
 * Room DAO for Herd rows, filling in BaseDao with plain selects, generated insert, update and
 * delete, and id queries over dirtyStatus.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Herd

@Dao
interface HerdDao : BaseDao<Herd> {
    @Query("SELECT * FROM ${TABLE_NAME}")
    override suspend fun getAll(): List<Herd>

    @Query("SELECT * FROM ${TABLE_NAME} WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Herd?

    @Query("SELECT * FROM ${TABLE_NAME} WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Herd>

    @Insert
    override suspend fun insert(item: Herd)

    @Update
    override suspend fun update(item: Herd)

    @Delete
    override suspend fun delete(item: Herd)

    @Insert
    override suspend fun insertAll(items: List<Herd>)

    @Update
    override suspend fun updateAll(items: List<Herd>)

    @Query("SELECT id FROM Herd WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Herd WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Herd WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    /**
     * An empty list deletes nothing, and ids that have no matching row are skipped without error.
     */
    @Query("DELETE FROM Herd WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    companion object {
        // Queries built from this constant name the table "herd", while the hand-written queries
        // above use "Herd". Both reach the same table because SQLite matches table names
        // case-insensitively.
        const val TABLE_NAME = "herd"
    }
}
