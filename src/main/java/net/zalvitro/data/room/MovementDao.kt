/*
 * Declares Room queries that read movements together with their event groups, animals and
 * exploitations. Suspend methods return one result, while Flow methods emit again whenever the
 * tables they read change. @Transaction makes each query and the relation loads behind it read a
 * single consistent state.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.EventGroupWithDetails

@Dao
interface MovementDao : net.zalvitro.data.room.dao.MovementDao {

    /**
     * A movement is kept when any of its event groups has an event whose vaca species is listed in
     * selectedspecie. EXISTS returns each movement once, however many events match. If no species
     * is selected, the list is empty.
     */
    @Transaction
    @Query("SELECT * FROM movement movement WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND movement.id = eventgroup.movementId )")
    fun observeMovementsWithSelectedSpecies(): Flow<List<MovementFullData>>

    @Transaction
    @Query("SELECT * FROM eventgroup WHERE eventgroup.movementId = :movementId")
    suspend fun getEventGroupsByMovement(movementId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM eventgroup WHERE eventgroup.movementId = :movementId")
    fun observeEventGroupsByMovement(movementId: String): Flow<List<EventGroupWithDetails>>

    /**
     * The IN subquery returns each vaca once, even when it appears in several events of the same
     * movement.
     */
    @Transaction
    @Query("SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.movementId = :movementId)")
    suspend fun getVacasByMovement(movementId: String): List<AnimalDetail>

    @Transaction
    @Query("SELECT * FROM movement movement WHERE id = :movementId LIMIT 1")
    fun observeMovementById(movementId: String): Flow<MovementFullData>
}
