/*
 * Reads vet treatments with their drug and the animals they were given to, joining vetTreatment
 * through eventgroup and Event to vaca. Treatments can be narrowed to species listed in
 * selectedspecie or fetched by id, and the animals of one treatment can be listed. Every query
 * runs under @Transaction.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.VetTreatmentWithDrug

@Dao
interface VetTreatmentDao : net.zalvitro.data.room.dao.VetTreatmentDao {

    // SQL fragments shared by the event group queries
    companion object {
        /**
         * Starts with a space and ends in an open WHERE clause, so it must follow FROM eventgroup,
         * and any further conditions must be added with AND.
         */
        const val SELECTED_SPECIES_JOIN =
            " JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) "
        /**
         * Expects an outer vaca aliased as vaca, and has no spaces around it, so callers must add
         * spaces when they join it to other SQL.
         */
        const val EVENT_GROUP_JOIN =
            "JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId"
    }

    @Transaction
@Query("SELECT * FROM vetTreatment vetTreatment WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND vetTreatment.id = eventgroup.vetTreatmentId )")
    suspend fun findVetTreatmentsForSelectedSpecies(): List<VetTreatmentWithDrug>

    @Transaction
    @Query("SELECT * FROM vetTreatment vetTreatment WHERE id = :id")
    suspend fun findVetTreatmentById(id: String): List<VetTreatmentWithDrug>

    @Transaction
@Query("SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.vetTreatmentId = :vetTreatmentId)")
    suspend fun findVacasByVetTreatmentId(vetTreatmentId: String): List<AnimalDetail>
}
