/*
 * Registers a batch of purchased or imported animals for an exploitation, records an arrival event
 * group and passes the newly seen animals to the sync service. execute runs three steps in order.
 * First, buildCreationResult reuses or builds each animal record and gets its id. Next,
 * loadEventGroup creates the group for those ids. Last, syncConsolidatedAnimals receives the
 * code/id pairs. Parent codes that are found neither locally nor in the batch are resolved to ids
 * through the repository and added to the sync list, while only the batch animals' ids reach the
 * caller.
 */
package net.zalvitro.usecases.purchase

import app.flow.combine.nullIfBlank

import kotlin.time.Instant

import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.usecases.purchase.CreateCattleUseCase.ExecuteCreateCattleResult.CodeToId
import net.zalvitro.sync2.AnimalSyncService

class CreateCattleUseCase(
    private val eventGroupRepository: EventCreator,
    private val cattleRepository: VacaRepository,
    private val creationService: AnimalSyncService
) {
    /**
     * Taken from the repository at construction, and every code lookup in this class goes through
     * it.
     */
    val animalDao: VacaDao = cattleRepository.vacaDao

    /**
     * Pairs the ids of the batch animals with every code/id pair to sync: unresolved mothers
     * first, then unresolved fathers, then the batch animals themselves.
     */
    data class ExecuteCreateCattleResult(
        val ownedAnimalIds: List<String>,
        val addedAnimals: List<CodeToId>
    ) {
        /**
         * The code is nullable because a batch animal with a blank code still gets an id.
         */
        data class CodeToId(val code: String?, val id: String)
    }

    suspend fun execute(
        animals: List<PurchasedOrImportedAnimalFormData>,
        exploitationId: String,
        species: Species,
        date: Instant,
        documentId: String?,
        comments: String?
    ): List<String> {
        // 1. Create or update the animals
        val ownedAnimalIds = buildCreationResult(animals, exploitationId, species)

        // 2. Create the event group
        val eventType = EventType.ARRIVAL
        // The returned EventGroup is not used, and if buildCreationResult throws, for example on a
        // failed require, no group is created.
        loadEventGroup(exploitationId, documentId, date, ownedAnimalIds.ownedAnimalIds, comments, eventType)

        // Pairs without a code are dropped, so a batch animal with a blank code is in the group
        // but is not synced.
        val finalAddedAnimals = ownedAnimalIds.addedAnimals.mapNotNull { addedAnim ->
            addedAnim.code?.let { code -> AnimalSyncService.CodeToId(code, addedAnim.id) }
        }

        try {
            // 3. Sync the added animals; failures are ignored
            creationService.syncConsolidatedAnimals(
                animals = finalAddedAnimals,
                species = species
            )
        } catch (e: Exception) {}
        // These ids are in code order, as produced by buildCreationResult.
        return ownedAnimalIds.ownedAnimalIds
    }

    /**
     * Builds the group through FakeVacaFactory.createEventGroup, with the exploitation as source
     * and the document id, possibly null, as destination.
     */
    suspend fun loadEventGroup(
        exploitationId: String,
        documentId: String?,
        date: Instant,
        ownedAnimalIds: List<String>,
        comments: String?,
        eventType: EventType
    ) : EventGroup {
        return FakeVacaFactory.createEventGroup(
            groupCreator = eventGroupRepository,
            sourceId = exploitationId,
            destinationId = documentId,
            date = date,
            animalIds = ownedAnimalIds,
            note = comments,
            eventType = eventType
        )
    }

    /**
     *  Creates or updates the animals and returns their ids together with the code/id pairs of the added animals
     * */
    private suspend fun buildCreationResult(
        animals: List<PurchasedOrImportedAnimalFormData>,
        exploitationId: String,
        species: Species,
    ): ExecuteCreateCattleResult {
        // These codes tell parents inside the batch apart from those outside it.
        val codes = animals.map { it.code }
        // Keeps mother codes that are outside the batch or already stored, and the next step keeps
        // only the unstored ones, so an entry means the code is neither in the batch nor local.
        // Example: with batch codes A and B, mothers B and X, and X not stored, B is dropped and X
        // is resolved.
        val motherCodes = animals.mapNotNull { it.motherCode.nullIfBlank() }
            .filter { it !in codes || animalDao.findByCode(it) != null }
        val missingMotherRelationIds = motherCodes.mapNotNull { code ->
            if (animalDao.findByCode(code) == null) CodeToId(code, fetchIdByCode(code, species)) else null
        }

        // Fathers are selected the same way as mothers, but their ids come from fetchIdByName.
        val fatherCodes = animals.mapNotNull { it.fatherCode.nullIfBlank() }
            .filter { it !in codes || animalDao.findByCode(it) != null }
        val missingFatherRelationIds = fatherCodes.mapNotNull { name ->
            if (animalDao.findByCode(name) == null) CodeToId(name, fetchIdByName(name, species)) else null
        }

        // Animals are handled in code order, which fixes the order of the returned ids.
        val ownedAnimalIds = animals.sortedBy { it.code }.map { animal ->
            val mother = animal.motherCode.nullIfBlank()?.let { animalDao.findByCode(it) }
            val father = animal.fatherCode.nullIfBlank()?.let { animalDao.findByCode(it) }
            val animalCode = animal.code.nullIfBlank()
            // A blank code skips the lookup, so that animal is always built as a new record.
            val existingVaca = animalCode?.let { animalDao.findByCode(it) }
            val poultryNumber = animal.poultryNumber.nullIfBlank()

            val updatedAnimal = if (existingVaca != null) {
                // A stored record is reused only if it has no state and its gender is unset or
                // equal to the form's, and otherwise IllegalArgumentException aborts the whole
                // batch.
                require(existingVaca.state == null)
                require((existingVaca.gender == null) || (existingVaca.gender == animal.gender))

                // Keeps the stored id and the fields not listed, resets flags and tags, and sets
                // the state to ACTIVE; stage must be non-null in both branches or the !! throws.
                existingVaca.copy(
                    poultryNumber = poultryNumber,
                    code = animalCode,
                    birthDate = animal.birthDate,
                    gender = animal.gender,
                    raceId = animal.raceId,
                    transponderCode = animal.transponderCode.nullIfBlank(),
                    exploitationId = exploitationId,
                    fatherId = father?.id,
                    motherId = mother?.id,
                    state = VacaState.ACTIVE,
                    description = animal.description,
                    fucked = false,
                    pregnant = false,
                    sick = false,
                    missingEarTag = false,
                    nfcTagId = null,
                    herdId = null,
                    officialBirthDate = animal.officialBirthDate,
                    colorTag = null,
                    stage = animal.stage!!,
                    species = species,
                    coatColor = null,
                    bornPlace = animal.country.nullIfBlank()
                )
            } else {
                // The id placed in the result for this record is the one ensureServerId returns
                // below, not this field.
                Vaca(
                    id = "FAKE_ID",
                    dirtyStatus = 0,
                    poultryNumber = poultryNumber,
                    code = animalCode,
                    birthDate = animal.birthDate,
                    gender = animal.gender,
                    raceId = animal.raceId,
                    transponderCode = animal.transponderCode.nullIfBlank(),
                    exploitationId = exploitationId,

                    fatherId = father?.id,
                    motherId = mother?.id,
                    state = VacaState.ACTIVE,
                    description = animal.description,
                    fucked = false,
                    pregnant = false,
                    sick = false,
                    missingEarTag = false,
                    nfcTagId = null,
                    herdId = null,
                    officialBirthDate = animal.officialBirthDate,
                    colorTag = null,
                    stage = animal.stage!!,
                    species = species,
                    coatColor = null,
                    bornPlace = animal.country.nullIfBlank()
                )
            }
            // Reused records go to markSynced and keep their own id.
            if (existingVaca != null) {
                cattleRepository.markSynced(updatedAnimal)
                CodeToId(animalCode, updatedAnimal.id)
            } else {
                val id = cattleRepository.ensureServerId(updatedAnimal)
                CodeToId(animalCode, id)
            }
        }
        return ExecuteCreateCattleResult(
            ownedAnimalIds = ownedAnimalIds.map { it.id },
            addedAnimals = missingMotherRelationIds +
                    missingFatherRelationIds +
                    ownedAnimalIds
        )
    }

    /**
     * Resolves a mother code to the id that resolveAndFind returns for a record from
     * createFakeVacaOfType.
     */
    private suspend fun fetchIdByCode(code: String, species: Species) : String =
        cattleRepository.resolveAndFind(FakeVacaFactory.createFakeVacaOfType(code, species)).id


    /**
     * Resolves a father code the same way, but builds the record with createFakeVaca.
     */
    private suspend fun fetchIdByName(name: String, species: Species) : String =
        cattleRepository.resolveAndFind(FakeVacaFactory.createFakeVaca(name, species)).id
}
