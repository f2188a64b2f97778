/*
 * Room DAO mapping the shared CRUD and sync queries onto the vacaTag table.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.VacaTag

@Dao
interface VacaTagDao : BaseDao<VacaTag> {
  @Query("SELECT * FROM vacaTag")
  override suspend fun getAll(): List<VacaTag>

  @Query("SELECT * FROM vacaTag WHERE id == :id LIMIT 1")
  override suspend fun getById(id: String): VacaTag?

  @Query("SELECT * FROM vacaTag WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<VacaTag>

  @Insert override suspend fun insert(item: VacaTag)

  @Update override suspend fun update(item: VacaTag)

  @Delete override suspend fun delete(item: VacaTag)

  /**
   * Room runs the list insert in one transaction, so a single conflicting row aborts it and none
   * of the list is stored.
   */
  @Insert override suspend fun insertAll(items: List<VacaTag>)

  @Update override suspend fun updateAll(items: List<VacaTag>)

  /**
   * Example: ids [x, y, z] where x has dirtyStatus 0, y has 1 and z is absent returns [x].
   */
  @Query("SELECT id FROM VacaTag WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  @Query("SELECT id FROM VacaTag WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  /**
   * Takes no input and scans the whole table for every row not at dirtyStatus 2.
   */
  @Query("SELECT id FROM VacaTag WHERE dirtyStatus!=2")
  override suspend fun getUnsyncedIds(): List<String>

  @Query("DELETE FROM VacaTag WHERE id IN (:ids)")
  override suspend fun deleteByIds(ids: List<String>)
}
