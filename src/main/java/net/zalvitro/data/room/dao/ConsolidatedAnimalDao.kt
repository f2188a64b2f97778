/*
 * Room DAO giving the shared CRUD and dirty-status queries over the ConsolidatedAnimal table.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.consolidated.ConsolidatedAnimal

@Dao
interface ConsolidatedAnimalDao : BaseDao<ConsolidatedAnimal> {
  /**
   * No ORDER BY is given, so callers must not rely on the order of the returned rows.
   */
  @Query("SELECT * FROM ConsolidatedAnimal") override suspend fun getAll(): List<ConsolidatedAnimal>

  @Query("SELECT * FROM ConsolidatedAnimal WHERE id == :id LIMIT 1")
  override suspend fun getById(id: String): ConsolidatedAnimal?

  @Query("SELECT * FROM ConsolidatedAnimal WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<ConsolidatedAnimal>

  @Insert override suspend fun insert(item: ConsolidatedAnimal)

  @Update override suspend fun update(item: ConsolidatedAnimal)

  @Delete override suspend fun delete(item: ConsolidatedAnimal)

  @Insert override suspend fun insertAll(items: List<ConsolidatedAnimal>)

  @Update override suspend fun updateAll(items: List<ConsolidatedAnimal>)

  /**
   * Of the given ids, returns those whose row has dirtyStatus 0; ids with no row are left out, so
   * this and findDirtyIds together may return fewer ids than were passed.
   */
  @Query("SELECT id FROM ConsolidatedAnimal WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  @Query("SELECT id FROM ConsolidatedAnimal WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  @Query("SELECT id FROM ConsolidatedAnimal WHERE dirtyStatus!=2")
  override suspend fun getUnsyncedIds(): List<String>

  /**
   * An empty id list makes the IN clause match nothing, so no rows are deleted.
   */
  @Query("DELETE FROM ConsolidatedAnimal WHERE id IN (:ids)")
  override suspend fun deleteByIds(ids: List<String>)
}
