/*
 * Declares Room queries over deleted_instances, whose rows have id and class columns: list all
 * rows or filter them by class, look up or remove a row by id, and check a batch of ids.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import net.zalvitro.models.DeletedEntry

@Dao
interface DeletedEntryDao {

    @Query("SELECT * FROM deleted_instances")
    suspend fun getAllDeletedEntries(): List<DeletedEntry>

    @Query("SELECT * FROM deleted_instances WHERE class == :clazz")
    suspend fun getDeletedEntriesByClass(clazz: String): List<DeletedEntry>

    @Query("SELECT id FROM deleted_instances WHERE class == :clazz")
    suspend fun getDeletedIdsByClass(clazz: String): List<String>

    /**
     * LIMIT 1 returns the first match, or null when no row has this id.
     */
    @Query("SELECT * FROM deleted_instances WHERE id == :id LIMIT 1")
    suspend fun getDeletedEntryById(id: String): DeletedEntry?

    @Insert
    suspend fun insertDeletedEntry(deletedEntry: DeletedEntry)

    @Query("DELETE FROM deleted_instances WHERE id = :id")
    suspend fun deleteDeletedEntryById(id: String)

    /**
     * Returns only the ids that are present in the table; ids with no row are left out of the
     * result.
     */
    @Query("SELECT id FROM deleted_instances WHERE id IN (:ids)")
    suspend fun getDeletedIdsByIds(ids: List<String>): List<String>
}
