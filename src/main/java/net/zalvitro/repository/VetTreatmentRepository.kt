/*
 * Adds two treatment queries to SyncRepository for vet treatments. One lists treatments paired
 * with their drug, and the other lists the animal details tied to a treatment id. Both delegate
 * directly to VetTreatmentDao, and either may return null.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.VetTreatmentDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.VetTreatmentWithDrug
import net.zalvitro.models.VetTreatment
import net.zalvitro.repository.base.SyncRepository

class VetTreatmentRepository(
    vetTreatmentDao: VetTreatmentDao,
    sessionRepository: DeletedEntryRepository,
) : SyncRepository<VetTreatment>(
        vetTreatmentDao,
        sessionRepository,
        SyncEntity.VetTreatment,
    ) {
    /**
     * Re-declares dao with the concrete VetTreatmentDao type so the DAO-specific queries below can
     * be called.
     */
    override var dao = vetTreatmentDao

    suspend fun getAllTreatments(): List<VetTreatmentWithDrug>? = dao.findVetTreatmentsForSelectedSpecies()

    suspend fun findTreatments(vetTreatmentId: String): List<AnimalDetail>? {
        return dao.findVacasByVetTreatmentId(vetTreatmentId)
    }
}
