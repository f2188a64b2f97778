/*
 * Declares the Room queries for the tag table: reads by table, id or dirtyStatus, single and batch
 * writes, and id lookups filtered by dirtyStatus. The first queries build their SQL from
 * TABLE_NAME, while the later ones spell the table name out.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Tag

@Dao
interface TagDao : BaseDao<Tag> {
    companion object {
        /**
         * This is lowercase here but Tag in the later queries; SQLite table names ignore case, so
         * all of them reach one table.
         */
        const val TABLE_NAME = "tag"
    }

    @Query("SELECT * FROM $TABLE_NAME")
    override suspend fun getAll(): List<Tag>

    @Query("SELECT * FROM $TABLE_NAME WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Tag?

    @Query("SELECT * FROM $TABLE_NAME WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Tag>

    @Insert
    override suspend fun insert(item: Tag)

    @Update
    override suspend fun update(item: Tag)

    @Delete
    override suspend fun delete(item: Tag)

    @Insert
    override suspend fun insertAll(items: List<Tag>)

    @Update
    override suspend fun updateAll(items: List<Tag>)

    @Query("SELECT id FROM Tag WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Tag WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Tag WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    /**
     * An empty [ids] deletes nothing, and ids that are not stored are skipped.
     */
    @Query("DELETE FROM Tag WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
