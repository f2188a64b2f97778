/*
 * Room DAO for the vet table, answering the shared contract with fixed SQL queries and Room's
 * generated write methods.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Vet

@Dao
interface VetDao : BaseDao<Vet> {
  @Query("SELECT * FROM vet") override suspend fun getAll(): List<Vet>

  @Query("SELECT * FROM vet WHERE id == :id LIMIT 1") override suspend fun getById(id: String): Vet?

  @Query("SELECT * FROM vet WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Vet>

  @Insert override suspend fun insert(item: Vet)

  @Update override suspend fun update(item: Vet)

  /**
   * Deletes by the item's primary key only, so other fields of the passed item need not match the
   * stored row.
   */
  @Delete override suspend fun delete(item: Vet)

  @Insert override suspend fun insertAll(items: List<Vet>)

  @Update override suspend fun updateAll(items: List<Vet>)

  @Query("SELECT id FROM Vet WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  @Query("SELECT id FROM Vet WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  @Query("SELECT id FROM Vet WHERE dirtyStatus!=2") override suspend fun getUnsyncedIds(): List<String>

  /**
   * Removes every row whose id is in the list; duplicate or unknown ids are harmless and simply
   * match nothing extra.
   */
  @Query("DELETE FROM Vet WHERE id IN (:ids)") override suspend fun deleteByIds(ids: List<String>)
}
