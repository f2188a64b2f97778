/*
 * Room DAO for OfficialDocument rows that gives the BaseDao contract concrete SQL: whole-table and
 * per-id reads, writes generated by Room, and id lists filtered by dirtyStatus.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.OfficialDocument

@Dao
interface OfficialDocumentDao : BaseDao<OfficialDocument> {
    @Query("SELECT * FROM officialDocument")
    override suspend fun getAll(): List<OfficialDocument>

    @Query("SELECT * FROM officialDocument WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): OfficialDocument?

    @Query("SELECT * FROM officialDocument WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<OfficialDocument>

    @Insert
    override suspend fun insert(item: OfficialDocument)

    @Update
    override suspend fun update(item: OfficialDocument)

    @Delete
    override suspend fun delete(item: OfficialDocument)

    @Insert
    override suspend fun insertAll(items: List<OfficialDocument>)

    @Update
    override suspend fun updateAll(items: List<OfficialDocument>)

    /**
     * Of the given ids, keeps those whose row has dirtyStatus 0. For ["x","y"] with x at 0 and y
     * at 1, this returns ["x"] and findDirtyIds below returns ["y"].
     */
    @Query("SELECT id FROM OfficialDocument WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM OfficialDocument WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM OfficialDocument WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    /**
     * Issues a single DELETE for the whole list, so unlike delete it needs only the ids and not
     * loaded objects.
     */
    @Query("DELETE FROM OfficialDocument WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
