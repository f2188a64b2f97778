/*
 * Room DAO for ConsolidatedAnimalScore rows, wiring each shared DAO method to SQL or to Room's
 * generated insert, update and delete.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore

@Dao
interface ConsolidatedAnimalScoreDao : BaseDao<ConsolidatedAnimalScore> {
  @Query("SELECT * FROM ConsolidatedAnimalScore")
  override suspend fun getAll(): List<ConsolidatedAnimalScore>

  /**
   * LIMIT 1 keeps at most one row; when no row has this id the method returns null.
   */
  @Query("SELECT * FROM ConsolidatedAnimalScore WHERE id == :id LIMIT 1")
  override suspend fun getById(id: String): ConsolidatedAnimalScore?

  @Query("SELECT * FROM ConsolidatedAnimalScore WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<ConsolidatedAnimalScore>

  @Insert
  override suspend fun insert(item: ConsolidatedAnimalScore)

  /**
   * Finds the row by the item's primary key and overwrites its columns; an item with no matching
   * row changes nothing and raises no error.
   */
  @Update
  override suspend fun update(item: ConsolidatedAnimalScore)

  @Delete
  override suspend fun delete(item: ConsolidatedAnimalScore)

  @Insert override suspend fun insertAll(items: List<ConsolidatedAnimalScore>)

  @Update override suspend fun updateAll(items: List<ConsolidatedAnimalScore>)

  @Query("SELECT id FROM ConsolidatedAnimalScore WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  /**
   * Returns given ids whose dirtyStatus is not 0, which includes status 2 rows that getUnsyncedIds
   * leaves out.
   */
  @Query("SELECT id FROM ConsolidatedAnimalScore WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  @Query("SELECT id FROM ConsolidatedAnimalScore WHERE dirtyStatus!=2")
  override suspend fun getUnsyncedIds(): List<String>

  @Query("DELETE FROM ConsolidatedAnimalScore WHERE id IN (:ids)")
  override suspend fun deleteByIds(ids: List<String>)
}
