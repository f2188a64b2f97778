/*
 * Declares the Room access interface for FarmerAssociationMember rows, whose implementation Room
 * generates at build time. It fills in the BaseDao contract with suspend reads and writes and with
 * id queries keyed on the dirtyStatus column. It also adds lookups by userId and
 * farmerAssociationId, two of which return Flow so collectors get fresh results after the table
 * changes.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.FarmerAssociationMember

@Dao
interface FarmerAssociationMemberDao : BaseDao<FarmerAssociationMember> {
    /**
     * TABLE_NAME can be interpolated here only because it is a const val, since annotation
     * arguments must be compile-time constants.
     */
    @Query("SELECT * FROM ${TABLE_NAME}")
    override suspend fun getAll(): List<FarmerAssociationMember>

    @Query("SELECT * FROM ${TABLE_NAME} WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): FarmerAssociationMember?

    @Query("SELECT * FROM ${TABLE_NAME} WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<FarmerAssociationMember>

    @Insert
    override suspend fun insert(item: FarmerAssociationMember)

    @Update
    override suspend fun update(item: FarmerAssociationMember)

    @Delete
    override suspend fun delete(item: FarmerAssociationMember)

    @Insert
    override suspend fun insertAll(items: List<FarmerAssociationMember>)

    @Update
    override suspend fun updateAll(items: List<FarmerAssociationMember>)

    /**
     * Of the given ids, keeps only those whose stored row has dirtyStatus 0, and ids with no row
     * drop out. For example, passing ["a","b"] where only "a" exists with status 0 yields ["a"].
     */
    @Query("SELECT id FROM FarmerAssociationMember WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM FarmerAssociationMember WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM FarmerAssociationMember WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM FarmerAssociationMember WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    @Query("SELECT * FROM FarmerAssociationMember WHERE userId = :userId")
    fun findMembersByUser(userId: String): Flow<List<FarmerAssociationMember>>
    /**
     * There is no ORDER BY with LIMIT 1, so if several rows share this user and association, which
     * one is returned is not fixed. The observing twin below emits null while no row matches.
     */
    @Query("SELECT * FROM FarmerAssociationMember WHERE userId = :userId AND farmerAssociationId = :associationId LIMIT 1")
    suspend fun findMember(userId: String, associationId: String): FarmerAssociationMember?
    @Query("SELECT * FROM FarmerAssociationMember WHERE userId = :userId AND farmerAssociationId = :associationId LIMIT 1")
    fun observeMember(userId: String, associationId: String): Flow<FarmerAssociationMember?>
    /**
     * Matches only rows whose userCheck equals 1 exactly, so any other stored value, including
     * NULL, is excluded.
     */
    @Query("SELECT * FROM FarmerAssociationMember WHERE userId = :userId AND userCheck = 1")
    suspend fun findCheckedMembers(userId: String): List<FarmerAssociationMember>

    companion object {
        const val TABLE_NAME = "FarmerAssociationMember"
    }
}
