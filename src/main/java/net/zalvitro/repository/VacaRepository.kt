/*
 * Reads animals for lists and details from VacaDao, mostly as Flows tied to the database, and
 * syncs Vaca records through SyncRepository. List queries take text, race, tag and herd filters
 * from an AnimalListFilter and pass them straight to the DAO. Detail groups attach active calves
 * only to adult females.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.base.SyncRepository
import net.zalvitro.repository.models.VacaGroup
import net.zalvitro.repository.models.filters.AnimalListFilter

class VacaRepository(
    var vacaDao: VacaDao,
    remote: DeletedEntryRepository,
) : SyncRepository<Vaca>(vacaDao, remote, SyncEntity.Vaca) {
    /**
     * The herd filter is sent as the DAO's categoryId, and the Stage argument named details is
     * sent as stage.
     */
    fun observeAnimals(
        filter: AnimalListFilter,
        state: VacaState,
        gender: Gender,
        details: Stage,
    ): Flow<List<AnimalListData>> = vacaDao.observeAnimalsFiltered(
        state = state,
        gender = gender,
        stage = details,
        searchQuery = filter.text.text,
        raceId = filter.raceId,
        tagId = filter.tagId,
        categoryId = filter.herdId,
    )

    /**
     * Takes a list of stages, which may hold null, instead of one stage and a gender, and passes
     * the herd filter as herdId.
     */
    fun observeAnimalsByKinds(
        filter: AnimalListFilter,
        state: VacaState,
        stage: List<Stage?>,
    ): Flow<List<AnimalListData>> = vacaDao.observeAnimalsByStages(
        state = state,
        searchQuery = filter.text.text,
        raceId = filter.raceId,
        tagId = filter.tagId,
        herdId = filter.herdId,
        stages = stage,
    )

    /**
     * Only the name is given; the other three DAO arguments are null.
     */
    suspend fun findByName(name: String): List<AnimalListData> = vacaDao
        .findAnimalsByName(null, null, null, name)

    fun observeAll(): Flow<List<AnimalListData>> = vacaDao.observeAllAnimals(null, null, null, null)

    fun observeTagNames(): Flow<List<String>> = vacaDao.observeTagNames()

    fun observeTagsFor(
        id: String,
    ): Flow<List<String>> = vacaDao.observeTagNamesFor(id)

    // Loads the related records for each listed animal
    private suspend fun buildVacaRecords(
        vacaGuest: List<AnimalDetail>,
    ): List<VacaGroup> = vacaGuest.map { f ->
        VacaGroup(
            data = f,
            vacas = loadVacaRecord(f),
        )
    }

    private suspend fun loadVacaRecord(
        f: AnimalDetail,
    ): List<Vaca> {
        // Throws if the detail has no vaca, and the later call also needs a non-null id. Only an
        // adult female gets her active calves, and any other animal gets an empty list.
        val vaca = f.vaca!!
        return if (
            vaca.gender == Gender.FEMALE &&
            vaca.stage == Stage.ADULT
        ) {
            // Asks for active calves whose mother is this animal.
            vacaDao.findVacasForParent(f.vaca!!.id!!, VacaState.ACTIVE, Stage.CALF)
        } else {
            mutableListOf()
        }
    }

    suspend fun fetchByIds(ids: List<String>): List<Vaca> = vacaDao.findByIds(ids)

    /** Removes the row stored under the given placeholder id, if there is one (the start calls it). */
    suspend fun clearStaleRecords(id: String) {
        // Does nothing when no row has this id; otherwise deletes the row it found.
        vacaDao.getById(id)?.let { vacaDao.delete(it) }
    }
}
