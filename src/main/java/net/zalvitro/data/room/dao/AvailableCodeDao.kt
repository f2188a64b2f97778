/*
 * Room DAO for the AvailableCode table, implementing the shared contract with SQL queries and
 * generated insert, update and delete methods that match rows by primary key.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.AvailableCode

@Dao
interface AvailableCodeDao : BaseDao<AvailableCode> {
  companion object {
    /**
     * Every query below builds its table name from this constant, so renaming the table here
     * changes them all.
     */
    const val TABLE_NAME = "AvailableCode"
  }

  @Query("SELECT * FROM $TABLE_NAME") override suspend fun getAll(): List<AvailableCode>

  @Query("SELECT * FROM $TABLE_NAME WHERE id == :id LIMIT 1") override suspend fun getById(id: String): AvailableCode?

  @Query("SELECT * FROM $TABLE_NAME WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<AvailableCode>

  @Insert override suspend fun insert(item: AvailableCode)

  @Update override suspend fun update(item: AvailableCode)

  @Delete override suspend fun delete(item: AvailableCode)

  @Insert override suspend fun insertAll(items: List<AvailableCode>)

  @Update override suspend fun updateAll(items: List<AvailableCode>)
  @Query("SELECT id FROM $TABLE_NAME WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  @Query("SELECT id FROM $TABLE_NAME WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  /**
   * Returns rows whose dirtyStatus is anything but 2, so rows at 0 are included; with statuses
   * a=0, b=1, c=2 this yields a and b.
   */
  @Query("SELECT id FROM $TABLE_NAME WHERE dirtyStatus!=2") override suspend fun getUnsyncedIds(): List<String>

  @Query("DELETE FROM $TABLE_NAME WHERE id IN (:ids)") override suspend fun deleteByIds(ids: List<String>)
}
