/*
 * Declares Room access to the selectedspecie table, which holds the chosen species as OwnerEntry
 * rows. The table can be inserted into, read once or observed as a Flow, and deleted from row by
 * row or all at once. replaceSpecies combines the full delete and the bulk insert, so both steps
 * commit or roll back together.
 */
package net.zalvitro.data.room.selection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.entities.OwnerEntry

@Dao
abstract class SelectedSpecieDao() {
    @Insert
    public abstract suspend fun insertSpecie(specie: OwnerEntry)

    @Insert
    public abstract suspend fun insertSpecies(species: List<OwnerEntry>)

    @Query(value = "SELECT * FROM selectedspecie")
    public abstract suspend fun getAllSpecies(): List<OwnerEntry>

    @Query(value = "SELECT * FROM selectedspecie")
    public abstract fun observeAllSpecies(): Flow<List<OwnerEntry>>

    @Delete
    public abstract suspend fun deleteSpecie(specie: OwnerEntry)

    @Query(value = "DELETE FROM selectedspecie")
    public abstract suspend fun deleteAllSpecies()

    // Replaces the whole selection within one transaction.
    @Transaction
    public open suspend fun replaceSpecies(species: List<OwnerEntry>) {
        // The delete must run first; inserting first would have the delete erase the new rows as
        // well.
        deleteAllSpecies()
        insertSpecies(species)
    }
}
