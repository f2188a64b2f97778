/*
 * Keeps a list of animal ids in the CustomFilteredAnimal table and exposes the matching vaca rows
 * as a live stream.
 */
package net.zalvitro.ui.movements.create

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Vaca

@Dao
interface CustomFilteredAnimalDao {
    @Query("SELECT * FROM CustomFilteredAnimal")
    suspend fun getCustomFilteredAnimals(): List<CustomFilteredAnimal>

    @Insert
    suspend fun insertAll(list: List<CustomFilteredAnimal>)

    @Query("DELETE FROM CustomFilteredAnimal")
    suspend fun deleteAll()

    /**
     * Room re-emits whenever the vaca or CustomFilteredAnimal table changes.
     */
    @Query("SELECT * FROM vaca JOIN CustomFilteredAnimal ON vaca.id == CustomFilteredAnimal.animalId")
    fun observeVacas(): Flow<List<Vaca>>
}
