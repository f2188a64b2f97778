package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Vaca

@Dao
interface VacaDao : BaseDao<Vaca> {
    @Query("SELECT * FROM vaca")
    override suspend fun getAll(): List<Vaca>

    @Query("SELECT * FROM vaca WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Vaca?

    @Query("SELECT * FROM vaca WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Vaca>

    /**
     * Throws on an existing id, because Room's default conflict strategy is abort.
     */
    @Insert
    override suspend fun insert(item: Vaca)

    @Update
    override suspend fun update(item: Vaca)

    @Delete
    override suspend fun delete(item: Vaca)

    @Insert
    override suspend fun insertAll(items: List<Vaca>)

    @Update
    override suspend fun updateAll(items: List<Vaca>)

    @Query("SELECT id FROM Vaca WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    /**
     * Ids missing from the table are left out here and from findCleanIds. Neither result alone
     * shows that a row is absent.
     */
    @Query("SELECT id FROM Vaca WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Vaca WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    /**
     * An empty list matches no rows and deletes nothing.
     */
    @Query("DELETE FROM Vaca WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
