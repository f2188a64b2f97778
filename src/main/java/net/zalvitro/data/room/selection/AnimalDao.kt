package net.zalvitro.data.room.selection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.entities.TagEntry

/** The animals picked for a screen, stored under the screen's tag in AnimalSelection. */
@Dao
interface AnimalDao {
    @Insert
    suspend fun insert(entry: TagEntry)

    @Insert
    suspend fun insertAll(entries: List<TagEntry>)

    @Delete
    suspend fun delete(entry: TagEntry)

    @Query("DELETE FROM AnimalSelection WHERE tag = :tag")
    suspend fun deleteByTag(tag: String)

    @Query("SELECT * FROM AnimalSelection WHERE tag = :tag")
    suspend fun getByTag(tag: String): List<TagEntry>

    @Query("SELECT * FROM AnimalSelection WHERE tag = :tag")
    fun observeByTag(tag: String): Flow<List<TagEntry>>

    // The names callers use for the same operations.
    suspend fun clearSelection(tag: String) = deleteByTag(tag)
    suspend fun clearByKey(tag: String) = deleteByTag(tag)
    suspend fun removeSelection(tag: String) = deleteByTag(tag)
    suspend fun insertSelection(entries: List<TagEntry>) = insertAll(entries)
}
