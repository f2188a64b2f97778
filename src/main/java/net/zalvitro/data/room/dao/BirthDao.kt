/*
 * Room DAO for births, implementing the shared contract and adding a stream of the whole table.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Birth

@Dao
interface BirthDao : BaseDao<Birth> {
  /**
   * SQLite table names ignore case, so queries naming birth and Birth hit the same table.
   */
  @Query("SELECT * FROM birth") override suspend fun getAll(): List<Birth>

  @Query("SELECT * FROM birth WHERE id == :id LIMIT 1") override suspend fun getById(id: String): Birth?

  @Query("SELECT * FROM birth WHERE dirtyStatus == :dirtyStatus")
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Birth>

  /**
   * With Room's default conflict strategy an existing primary key makes the insert throw instead
   * of replacing the row.
   */
  @Insert override suspend fun insert(item: Birth)

  @Update override suspend fun update(item: Birth)

  @Delete override suspend fun delete(item: Birth)

  @Insert override suspend fun insertAll(items: List<Birth>)

  @Update override suspend fun updateAll(items: List<Birth>)

  @Query("SELECT id FROM Birth WHERE id IN (:ids) AND dirtyStatus=0")
  override suspend fun findCleanIds(ids: List<String>): List<String>

  @Query("SELECT id FROM Birth WHERE id IN (:ids) AND dirtyStatus!=0")
  override suspend fun findDirtyIds(ids: List<String>): List<String>

  @Query("SELECT id FROM Birth WHERE dirtyStatus!=2") override suspend fun getUnsyncedIds(): List<String>

  @Query("DELETE FROM Birth WHERE id IN (:ids)") override suspend fun deleteByIds(ids: List<String>)

  /**
   * Room re-runs this query and emits a fresh list whenever the table changes, starting with its
   * current contents.
   */
  @Query("SELECT * FROM birth") fun observeAll(): Flow<List<Birth>>
}
