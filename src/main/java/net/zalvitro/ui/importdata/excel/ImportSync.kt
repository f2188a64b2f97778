/*
 * Commits the staged spreadsheet import into the app's stores. syncImport drives the flow:
 * loadImportData reads the farms marked for import and their animals from the staging tables and
 * validates them, then the exploitations and their auth links are inserted, SIR available codes
 * are fetched per farm when a token exists, importAnimals creates or updates animals and their
 * births, and one IMPORTED event group is recorded per exploitation. All validation runs before
 * the first write, so a missing or duplicate farm name or an animal in a historic state throws
 * with nothing stored. The staging tables are cleared only after every earlier step has returned.
 */
package net.zalvitro.ui.importdata.excel

import app.flow.combine.nullIfBlank
import app.flow.combine.current
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime
import net.zalvitro.data.api.TutorialVideoRepository as TutorialVideos
import net.zalvitro.UnexpectedException
import net.zalvitro.UserErrors
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.birthimport.RegisterBirthUseCase
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.usecases.purchase.FakeVacaFactory
import net.zalvitro.usecases.purchase.FakeVacaFactory.createFakeVaca as fakeFather
import net.zalvitro.usecases.purchase.FakeVacaFactory.createFakeVacaOfType as fakeMother
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.Birth
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.ExploitationAuthRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.client.callRpc as executeSirRequest
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_error_animal_missing_exit_date
import net.zalvitro.resources.import_error_farm_already_exists
import net.zalvitro.resources.import_error_farm_name_missing
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.importdata.animal2.AnimalDao
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.importdata.animal2.FarmToImport
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.tasks.toIntegration

/**
 * Keeps no mutable state of its own; each call to syncImport works only from what the staging DAOs
 * hold at that moment.
 */
class ImportSync(
    private val sessionStore: UserRepository,
    private val preferences: TutorialVideos,
    private val importCache: ImportAnimalFormSettings,
    private val importSource: AnimalDao,
    private val importWriter: AnimalToImportDao,
    private val farmRepository: ExploitationRepository,
    private val codeRepository: VacaDao,
    private val animalRepository: VacaRepository,
    private val syncClient: EventCreator,
    private val progressListener: SessionController,
    private val reportRepository: RegisterBirthUseCase,
    private val birthRepository: BirthRepository,
    private val exploitationRepository: ExploitationAuthRepository,
    private val sirRpcService: SirRpcService,
    private val farmSettings: UserStore,
    private val authDataSource: AuthDataDao,
    private val exploitationSaver: AvailableCodeRepository,
) {
    /**
     * Exploitations are inserted before the auth links and the animals, since both refer to
     * exploitation ids. An exception at any step leaves the staging rows in place because the
     * deletes come last.
     */
    suspend fun syncImport() {
        val (exploitations, farms, animals) = loadImportData()
        farmRepository.insertAll(exploitations)
        farms.forEach { farm ->
            val authDataId = farm.authDataId ?: return@forEach
            exploitationRepository.insert(
                ExploitationAuthDatum(id = "FAKE_ID", exploitationId = farm.id, authDataId = authDataId),
            )
        }
        // Without a stored token the whole available-code download is skipped and the import still
        // goes on.
        val token = farmSettings.getToken()
        if (token != null) {
            farms.filter { it.authDataId != null }.forEach { farm ->
                val authDatum = authDataSource.getById(farm.authDataId!!) ?: return@forEach
                // The farm name falls back to its code; a farm with neither is left out of the
                // download.
                val farmName = farm.name ?: farm.code ?: return@forEach
                val sirImpl = authDatum.authType.toIntegration()
                val response =
                    executeSirRequest {
                        sirRpcService.downloadSirAvailableCodesForFarm(
                            token,
                            Sir.Auth(authDatum.username, authDatum.password),
                            sirImpl,
                            FarmInfo(
                                farm.id,
                                farmName,
                                farm.code,
                            ),
                        )
                    }
                // Any non-success response is ignored and the loop moves on to the next farm, so
                // download errors never stop the import.
                if (response is SirResponse.Success) {
                    exploitationSaver.syncAvailableCodes(response.data.orEmpty(), farm.id)
                }
            }
        }
        val importedAnimals = importAnimals(animals)
        // One timestamp is shared by every event group of this import.
        val now = Instant.current()
        val eventType = EventType.IMPORTED
        // Animals whose exploitationId is null are still imported but match no exploitation, so
        // they appear in no event group.
        exploitations.forEach { exploitation ->
            val animalIds =
                importedAnimals
                    .filter { it.exploitationId == exploitation.id }
                    .map { it.animalId }
            FakeVacaFactory.createEventGroup(
                syncClient,
                exploitation.id,
                null,
                now,
                animalIds,
                null,
                eventType,
            )
        }
        // Both staging tables are emptied only now, so a failed run can be retried from the same
        // data.
        importSource.deleteAll()
        importWriter.deleteAll()
        progressListener.refresh()
    }

    // Orders the animals so that a mother from the same import comes before her offspring.
    private fun sortMothersFirst(
        animals: List<AnimalToImport>,
    ): List<AnimalToImport> {
        // If two staged animals share a code, associateBy keeps the last one as the mother for
        // that code.
        val animalsByCode = animals.associateBy { it.code }
        val seenIds = mutableSetOf<String>()
        val sorted = mutableListOf<AnimalToImport>()
        fun addWithParents(animal: AnimalToImport) {
            // The id is marked before recursing, so a mother chain that loops back ends instead of
            // recursing forever. For [calf with mother A, A] the result is [A, calf]; A is skipped
            // when the loop reaches it. Only mothers are ordered, not fathers.
            if (animal.id in seenIds) return
            seenIds.add(animal.id)

            animal.motherCode?.let { motherCode ->
                animalsByCode[motherCode]?.let { mother ->
                    addWithParents(mother)
                }
            }
            sorted += animal
        }

        animals.forEach { addWithParents(it) }
        return sorted
    }

    private suspend fun importAnimals(
        animals: List<AnimalToImport>,
    ): List<AnimalIdAndExploitationId> {
        // Used to avoid creating a mother or father record for a parent that this same batch will
        // create itself.
        val importedCodes = animals.map { it.code }
        // Placeholder mothers, except for imported codes and codes already stored
        animals
            .filter { it.motherCode != null }
            .filterNot { it.motherCode in importedCodes || codeRepository.findByCode(it.motherCode!!) != null }
            .map {
                // distinct works on the (code, species) pair, so one parent code used with two
                // species yields two records.
                it.motherCode!! to it.species
            }.distinct()
            .forEach { (motherCode, species) ->
                animalRepository.ensureServerId(fakeMother(motherCode, species))
            }
        // Placeholder fathers, same rule as for mothers
        animals
            .filter { it.fatherCode != null }
            .filterNot { it.fatherCode in importedCodes || codeRepository.findByCode(it.fatherCode!!) != null }
            .map {
                it.fatherCode!! to it.species
            }.distinct()
            .forEach { (fatherCode, species) ->
                animalRepository.ensureServerId(fakeFather(fatherCode, species))
            }
        // Because mothers were stored earlier in this loop, findByCode finds a mother from the
        // same batch when her offspring is handled.
        val imported =
            sortMothersFirst(animals).map { animal ->
                val mother = animal.motherCode.nullIfBlank()?.let { codeRepository.findByCode(it) }
                val father = animal.fatherCode.nullIfBlank()?.let { codeRepository.findByCode(it) }
                val existing = animal.code.nullIfBlank()?.let { codeRepository.findByCode(it) }
                if (existing != null) {
                    // require throws IllegalArgumentException if the stored animal already has a
                    // different gender, which aborts the rest of the import.
                    require(existing.gender == null || existing.gender == animal.gender)
                    // Only the listed fields are overwritten; poultry number, description,
                    // transponder code and all other stored values of the existing animal are
                    // kept.
                    val updated =
                        existing.copy(
                            code = animal.code.nullIfBlank(),
                            birthDate = animal.birthDate,
                            gender = animal.gender,
                            raceId = animal.raceId,
                            exploitationId = animal.exploitationId,
                            motherId = mother?.id,
                            fatherId = father?.id,
                            state = animal.state,
                            officialBirthDate = animal.officialBirthDate,
                            stage = animal.stage,
                            species = animal.species,
                        )
                    animalRepository.markSynced(updated)
                    AnimalIdAndExploitationId(
                        updated.id,
                        animal.exploitationId,
                        animal.birthDate,
                        mother?.id,
                    )
                } else {
                    val created =
                        Vaca(
                            "FAKE_ID",
                            0,
                            animal.poultryNumber,
                            animal.code.nullIfBlank(),
                            animal.birthDate,
                            animal.gender,
                            animal.raceId,
                            exploitationId = animal.exploitationId,
                            motherId = mother?.id,
                            fatherId = father?.id,
                            state = animal.state,
                            description = animal.description,
                            herdId = null,
                            officialBirthDate = animal.officialBirthDate,
                            stage = animal.stage,
                            species = animal.species,
                            transponderCode = animal.transponderCode,
                        )
                    // The id returned by ensureServerId is the one recorded, so later birth
                    // grouping and event groups use the stored id.
                    val id = animalRepository.ensureServerId(created)
                    AnimalIdAndExploitationId(
                        id,
                        animal.exploitationId,
                        animal.birthDate,
                        mother?.id,
                    )
                }
            }
        // One birth per mother and birth date
        imported
            .filter { it.birthDate != null && it.motherId != null }
            .groupBy {
                // Calves with the same mother and the same birth day share one Birth. For example,
                // calves X and Y of mother M born on one day give one request with [X, Y]; calf Z
                // of M born on another day gets its own Birth.
                it.birthDate!! to it.motherId!!
            }.forEach { (key, calves) ->
                val birthId = birthRepository.ensureServerId(Birth("FAKE_ID", 0, null, key.first))
                // The birth instant is noon of the birth day in the device's default time zone.
                reportRepository
                    .createAction(
                        RegisterBirthUseCase.BirthRequest(
                            key.first.atTime(12, 0).toInstant(TimeZone.currentSystemDefault()),
                            calves.map { it.animalId },
                            key.second,
                            birthId,
                            null,
                            false,
                            false,
                        ),
                    ).execute()
            }
        return imported
    }

    private suspend fun loadImportData(): Triple<List<Exploitation>, List<FarmToImport>, List<AnimalToImport>> {
        // Only farms whose import flag is set take part; unselected farms are ignored along with
        // their animals.
        val farms =
            importSource
                .getAll()
                .filter { it.`import` }
        val validFarmIds = farms.map { it.id }.toSet()
        val allAnimals =
            importWriter
                .getAll()
                .filter { it.exploitationId == null || it.exploitationId in validFarmIds }

        val farmeGrouped =
            farms.map { farm ->
                createExploitation(
                    farm,
                    allAnimals.filter { it.exploitationId == farm.id },
                )
            }

        // Runs after every farm has been checked, so a farm error is reported before any animal
        // error.
        allAnimals.forEach { animal -> validateAnimal(animal) }

        return Triple(farmeGrouped, farms, allAnimals)
    }

    private suspend fun createExploitation(
        farm: FarmToImport,
        animals: List<AnimalToImport>,
    ): Exploitation {
        // A name made only of spaces counts as missing and throws a user-facing error.
        val name =
            farm
                .name
                ?.trim()
                .nullIfBlank()
                ?: throw UserErrors
                    .fromResource(Res.string.import_error_farm_name_missing)

        val species = animals.map { it.species }.distinct()

        // The trimmed name is compared exactly against every stored exploitation. Farms in the
        // same batch are not compared with each other here because none are inserted yet.
        if (farmRepository
                .dao
                .getAll().any { it.name == name }
        ) {
            throw UnexpectedException(Res.string.import_error_farm_already_exists)
        }

        // The code falls back to the farm name. Each species present among the farm's animals sets
        // its import time and finished flag, e.g. cattle and sheep set lastImport, importFinished,
        // sheepLastImport and sheepImportFinished, while the goat and horse fields stay null.
        return Exploitation(
            farm.id,
            0,
            farm.code ?: name,
            farm.shortCode,
            name,
            owned = true,
            external = false,
            lastImport = if (species.contains(Species.Vacuno)) Instant.current() else null,
            importFinished = if (species.contains(Species.Vacuno)) true else null,
            sheepLastImport = if (species.contains(Species.Ovino)) Instant.current() else null,
            sheepImportFinished = if (species.contains(Species.Ovino)) true else null,
            goatLastImport = if (species.contains(Species.Caprino)) Instant.current() else null,
            goatImportFinished = if (species.contains(Species.Caprino)) true else null,
            horseLastImport = if (species.contains(Species.Caballar)) Instant.current() else null,
            horseImportFinished = if (species.contains(Species.Caballar)) true else null,
        )
    }

    /**
     * Throws on the first animal found in a historic state, which aborts the whole import before
     * anything is written.
     */
    private fun validateAnimal(animal: AnimalToImport) {
        // The staging rows carry no exit date, so an animal that has left always lacks one.
        if (animal.state in VacaState.historicStates()) {
            throw UserErrors
                .fromResource(Res.string.import_error_animal_missing_exit_date)
        }
    }

    /**
     * Carries birth date and mother id next to the ids so importAnimals can group calves into
     * births and syncImport can group animals by exploitation.
     */
    data class AnimalIdAndExploitationId(
        val animalId: String,
        val exploitationId: String?,
        val birthDate: LocalDate?,
        val motherId: String?,
    )
}
