/*
 * Extends the base consolidated-animal DAO with Room queries fetching one ConsolidatedAnimal by
 * code once, or observing it by id as a Flow.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.dao.ConsolidatedAnimalDao as BaseConsolidatedAnimalDao
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.consolidated.ConsolidatedAnimal

@Dao
interface ConsolidatedAnimalDao: BaseConsolidatedAnimalDao {
    @Query("SELECT * FROM ConsolidatedAnimal WHERE code == :code LIMIT 1")
    suspend fun findByCode(code: String): ConsolidatedAnimal?

    @Query("SELECT * FROM ConsolidatedAnimal WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<ConsolidatedAnimal?>


    @Transaction
    @Query("SELECT * FROM ConsolidatedAnimal WHERE id = :id LIMIT 1")
    fun observeDetailsById(id: String): Flow<ConsolidatedAnimalDetail?>
}
