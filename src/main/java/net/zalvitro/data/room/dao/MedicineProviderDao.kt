/*
 * Room DAO for MedicineProvider rows. Beyond the BaseDao contract it adds observeById, a Flow
 * counterpart of getById that lets callers follow one provider as the table changes.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.MedicineProvider

@Dao
interface MedicineProviderDao : BaseDao<MedicineProvider> {
    @Query("SELECT * FROM medicineProvider")
    override suspend fun getAll(): List<MedicineProvider>

    @Query("SELECT * FROM medicineProvider WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): MedicineProvider?

    @Query("SELECT * FROM medicineProvider WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<MedicineProvider>

    /**
     * Room re-runs this query after writes to the table, so collectors receive the current row, or
     * null while the id has none. A write to some other provider can also trigger a repeat
     * emission.
     */
    @Query("SELECT * FROM medicineProvider WHERE id == :id LIMIT 1")
    fun observeById(id: String): Flow<MedicineProvider?>

    @Insert
    override suspend fun insert(item: MedicineProvider)

    @Update
    override suspend fun update(item: MedicineProvider)

    @Delete
    override suspend fun delete(item: MedicineProvider)

    @Insert
    override suspend fun insertAll(items: List<MedicineProvider>)

    @Update
    override suspend fun updateAll(items: List<MedicineProvider>)

    @Query("SELECT id FROM MedicineProvider WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM MedicineProvider WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM MedicineProvider WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM MedicineProvider WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
