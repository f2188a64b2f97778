/*
 * Room DAO for vetTreatment rows, pairing the shared CRUD contract with id lookups filtered by
 * dirtyStatus.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.VetTreatment

@Dao
interface VetTreatmentDao : BaseDao<VetTreatment> {
  @Query("SELECT * FROM vetTreatment") override suspend fun getAll(): List<VetTreatment>

  /**
   * Matches the id column exactly; no matching row gives null rather than an exception.
   */
  @Query("SELECT * FROM vetTreatment WHERE id == :id LIMIT 1") override suspend fun getById(id: String): VetTreatment?

  @Query("SELECT * FROM vetTreatment WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<VetTreatment>

  @Insert override suspend fun insert(item: VetTreatment)

  @Update override suspend fun update(item: VetTreatment)

  @Delete override suspend fun delete(item: VetTreatment)

  @Insert override suspend fun insertAll(items: List<VetTreatment>)

  /**
   * Updates each listed item by primary key in one transaction; items whose row is missing are
   * skipped.
   */
  @Update override suspend fun updateAll(items: List<VetTreatment>)

  @Query("SELECT id FROM VetTreatment WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  /**
   * Together with findCleanIds this splits the existing rows among the given ids by whether
   * dirtyStatus equals 0, so no id appears in both results.
   */
  @Query("SELECT id FROM VetTreatment WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  @Query("SELECT id FROM VetTreatment WHERE dirtyStatus!=2") override suspend fun getUnsyncedIds(): List<String>

  @Query("DELETE FROM VetTreatment WHERE id IN (:ids)") override suspend fun deleteByIds(ids: List<String>)
}
