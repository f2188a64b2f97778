/*
 * Room access to the animals staged for import: single and bulk inserts, updates, one-off reads by
 * id, state or all, flows for the full list, for one state, or for gender, code, race, farm and
 * state together, and a delete of every row. updateById is built from getById and update.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.VacaState

@Dao
interface AnimalToImportDao {
    suspend fun insert(entity: AnimalToImport)
    suspend fun insertAll(list: List<AnimalToImport>)
    suspend fun update(entity: AnimalToImport)
    suspend fun getById(id: String): AnimalToImport?
    suspend fun getAll(): List<AnimalToImport>
    suspend fun getByState(state: VacaState): List<AnimalToImport>
    /**
     * The observe methods return flows the caller collects, while getAll and getByState read once
     * and return.
     */
    fun observeAll(): Flow<List<AnimalToImport>>
    fun observeByState(state: VacaState): Flow<List<AnimalToImport>>
    fun observeFiltered(gender: Gender?, code: String?, raceId: String?, exploitationId: String?, state: VacaState): Flow<List<AnimalToImport>>
    suspend fun deleteAll()
    /** Reads the row, applies [transform] and writes the result back; an unknown id does nothing. */
    suspend fun updateById(id: String, transform: (AnimalToImport) -> AnimalToImport) {
        getById(id)?.let { update(transform(it)) }
    }
}
