/*
 * Declares the Room queries for the race table: reads by table, id or dirtyStatus, single and
 * batch writes, and id lookups that split stored ids by whether dirtyStatus is 0.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Race

@Dao
interface RaceDao : BaseDao<Race> {
    @Query("SELECT * FROM race")
    override suspend fun getAll(): List<Race>

    @Query("SELECT * FROM race WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Race?

    @Query("SELECT * FROM race WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Race>

    @Insert
    override suspend fun insert(item: Race)

    @Update
    override suspend fun update(item: Race)

    @Delete
    override suspend fun delete(item: Race)

    @Insert
    override suspend fun insertAll(items: List<Race>)

    @Update
    override suspend fun updateAll(items: List<Race>)

    @Query("SELECT id FROM Race WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    /**
     * Ids that are passed in but not stored appear neither here nor in findCleanIds.
     */
    @Query("SELECT id FROM Race WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Race WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Race WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
