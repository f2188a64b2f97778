/*
 * Stages an Excel import before it is committed. The server parses the spreadsheet, and the farms
 * and animals it returns are written to two local staging stores, where each animal later gets a
 * Stage. importExcel must run first, since it empties both stores and refills them;
 * importBirthReport can follow it, or be run from inside it, to add children of known animals. The
 * stage helpers only rewrite the stage field through updateById, and the flow functions observe
 * staged animals under a changing filter.
 */
package net.zalvitro.ui.importdata.excel

import app.flow.combine.now
import app.flow.combine.toSystemLocalDateTime
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.readBytes
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.SpeciesCatalog
import net.zalvitro.UnexpectedException
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.integrations.registreexplotacionscat.CatalanRegistry
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.ids.IdGenerator
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res2
import net.zalvitro.resources.exploitationAlreadyExists
import net.zalvitro.resources.importFailed
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.rpc.v2.importing.ImportResult
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.importdata.exploitation2.ImportedExploitationMapper
import net.zalvitro.ui.importdata.exploitation2.ValidImportedExploitationsFormData
import net.zalvitro.ui.importdata.animal2.AnimalDao
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.importdata.animal2.FarmToImport
import net.zalvitro.ui.inouts.purchases.create.DocumentNumber
import io.github.vinceglb.filekit.name
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.ZalviTroRpcService

/**
 * Keeps no state of its own: every result lives in animalStore (staged farms) and birthStore
 * (staged animals), so each call sees whatever the last import left there.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DataImporter(
    private val userSession: UserRepository,
    private val appSettings: SpeciesCatalog,
    private val importSettings: ImportAnimalFormSettings,
    private val exploitationSource: ExploitationDao,
    private val animalStore: AnimalDao,
    private val birthStore: AnimalToImportDao,
    private val farmRepository: ExploitationRepository,
    private val animalSource: RaceDao,
    private val requestService: SpeciesRepository,
    private val transactionRunner: ZalviTroRpcClient,
    private val catalanRegistry: CatalanRegistry,
    private val vacaSource: VacaDao
) {

    suspend fun processBirths(
        birthHandling: Stage?,
    ) {
        // Only rows still without a stage are touched, so stages picked earlier survive; passing
        // null leaves every row as it was.
        val pending = birthStore.getAll().filter { it.stage == null }
        pending.forEach { birth ->
            assignBirthStatus(birth.id, birthHandling)
        }
    }

    suspend fun clearBirthStatuses(stage: Stage) {
        // Puts every row with the given stage back to null, which makes it pending again for
        // processBirths.
        birthStore.getAll().filter { it.stage == stage }.forEach { birth ->
            assignBirthStatus(birth.id, null)
        }
    }

    // Animals that appear as parent of another imported animal become adults.
    suspend fun resolveBirthGroups() {
        // Example: if row B has motherCode "A" and a staged row has code "A", that row becomes
        // ADULT, whatever stage it had; motherCodes that match no staged row are ignored.
        val all = birthStore.getAll()
        val fatherCodes = all.mapNotNull { it.motherCode }.toSet()
        all.filter { it.code in fatherCodes }.forEach { mother ->
            birthStore.updateById(mother.id) { withBirthStatus(it, Stage.ADULT) }
        }
    }

    @OptIn(ExperimentalTime::class)
    suspend fun processRecentBirths(
        cutoffMonths: Int,
    ) {
        // A month is counted as 30 days.
        val cutoff = (kotlin.time.Clock.System.now() - (cutoffMonths * 30).toDuration(DurationUnit.DAYS))
            .toSystemLocalDateTime()
            .date
        val all = birthStore.getAll()
        // With cutoffMonths = 6 the cutoff is the local date 180 days before now; a row born on or
        // after it becomes CALF, and rows without officialBirthDate are left unchanged.
        all.filter { birth -> birth.officialBirthDate?.let { it >= cutoff } == true }.forEach { birth ->
            birthStore.updateById(birth.id) { withBirthStatus(it, Stage.CALF) }
        }
    }

    /**
     * Callers pass the staged row's id here, which is the key that updateById looks up.
     */
    suspend fun assignBirthStatus(code: String, status: Stage?) {
        birthStore.updateById(code) { withBirthStatus(it, status) }
    }

    private fun withBirthStatus(birth: AnimalToImport, status: Stage?): AnimalToImport {
        return birth.copy(stage = status)
    }

    suspend fun matchAnimalImports(exploitations: List<ValidImportedExploitationsFormData>) {
        val exploitationMap = ImportedExploitationMapper.toPurchaseItems(exploitations)
            .associateBy { it.id }
        // Copies the form's name and import flag onto each staged farm by id; a staged farm with
        // no matching form entry makes the !! throw.
        animalStore.getAll().forEach { farm ->
            val exploitation = exploitationMap[farm.id]!!
            val name = exploitation.formName
            animalStore.update(farm.copy(name = name, `import` = exploitation.importedValue))
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun filterAnimalFlow(
        filterScope: Flow<AnimalListFilter>,
        stage: Stage,
    ): Flow<SelectStageAnimalData> {
        // transformLatest cancels the observation for the previous filter when a new one arrives,
        // so only the newest filter's rows are mapped; only ACTIVE rows are observed, and every
        // emission carries the same stage.
        return filterScope
            .transformLatest { filter ->
                emitAll(birthStore.observeFiltered(filter.gender, filter.text.text, filter.raceId, filter.exploitationId, VacaState.ACTIVE))
            }
            .map { animals -> SelectStageAnimalData(animals, stage) }
    }

    suspend fun importExcel(
        file: PlatformFile,
        importOption: ExcelOrigin,
        birthFile: PlatformFile? = null,
        genomeFile: PlatformFile? = null
    ) {
        // A missing user or species throws here, before any network call.
        val user = userSession.getCurrentUser()!!
        val species = requestService.loadSpecies()!!
        val importResult: ImportResult = transactionRunner.callZalviTro { service ->
            service.importExcel(user.id, file.readBytes(), importOption, species, genomeFile?.readBytes())
        }

        // On error nothing local changes. On success both staging stores are emptied before the
        // duplicate check, so a duplicate leaves them empty.
        when (importResult) {
            is ImportResult.Error -> {
                throw UnexpectedException(Res2.StringKeys.importFailed)
            }
            is ImportResult.Success -> {
                animalStore.deleteAll()
            }
        }
        birthStore.deleteAll()
        // Codes of farms already stored locally, used to refuse importing a known farm again.
        val exploitationIds = exploitationSource.getAll().map { it.code }.toSet()

        // The registry is searched only for users with isRegionValid; the row's own name and
        // registry code win, and the first registry hit only fills what the row left null.
        val farms = importResult.farms.map { farm ->
            val registryExploitation = if (user.isRegionValid) {
                catalanRegistry.search(farm.code)?.firstOrNull()
            } else {
                null
            }
            FarmToImport(
                IdGenerator.newId(),
                farm.code,
                farm.name ?: registryExploitation?.name,
                farm.registryCode ?: registryExploitation?.code,
                true
            )
        }
        // A farm whose code or shortCode matches a stored code aborts the whole import before
        // anything is inserted.
        if (farms.any { it.code in exploitationIds || it.shortCode in exploitationIds }) {
            throw UnexpectedException(Res2.StringKeys.exploitationAlreadyExists)
        }
        val farmUuidsByCode = farms.associate { it.code to it.id }

        // Rows with an exitDate are skipped. Each remaining row needs a farmCode among the
        // returned farms and, without a usable species, a race with a species found by raceCode;
        // otherwise a !! throws.
        val animals = importResult.animals
            .filter { it.exitDate == null }
            .map { animal ->
                // Without a usable species on the row, the race decides it.
                val animalSpecies = animal.species?.let { ExcelImportMappers.toSpecies(it) }
                    ?: animalSource.findRaceByDibCode(animal.raceCode)!!.species!!
                AnimalToImport(
                    IdGenerator.newId(),
                    animal.code,
                    animal.name,
                    null,
                    null,
                    ExcelImportMappers.toGender(animal.gender),
                    animal.birthDate,
                    animal.birthDate,
                    animal.raceCode,
                    animal.parentCode,
                    null,
                    null,
                    null,
                    null,
                    farmUuidsByCode[animal.farmCode]!!,
                    animalSpecies,
                    VacaState.ACTIVE
                )
            }
        // Farms are inserted before animals, whose farm field holds the new farm id taken from
        // farmUuidsByCode.
        animalStore.insertAll(farms)
        birthStore.insertAll(animals)

        // Without a birth report, mothers are still promoted to ADULT; with one, importBirthReport
        // adds the children and then runs resolveBirthGroups itself.
        if (birthFile == null) {
            resolveBirthGroups()
        } else {
            importBirthReport(birthFile)
        }
    }

    suspend fun importBirthReport(file: PlatformFile) {
        val user = userSession.getCurrentUser()!!
        val species = requestService.loadSpecies()!!
        val parsedResult: BirthReportImportResult = transactionRunner.callZalviTro { service ->
            service.importBirthReport(user.id, file.readBytes())
        }
        // A parse error returns silently, leaving the staged rows unchanged and skipping
        // resolveBirthGroups.
        val parsedGroups = when (parsedResult) {
            is BirthReportImportResult.Success -> parsedResult.groups
            is BirthReportImportResult.Error -> return
        }
        // Codes from staging and from the local animal table; a group is kept only if its mother
        // is among them, and a child already among them is dropped.
        val existingAnimalIds = (birthStore.getAll().map { it.code } + vacaSource.getAll().map { it.code }).toSet()
        val answerList = parsedGroups
            .filter { it.motherCode in existingAnimalIds }
            .flatMap { group ->
                group.children.map { child ->
                    AnimalToImport(
                        IdGenerator.newId(),
                        child.code,
                        null,
                        null,
                        null,
                        null,
                        child.birthDate,
                        child.birthDate,
                        null,
                        group.motherCode,
                        null,
                        null,
                        null,
                        null,
                        null,
                        species,
                        null
                    )
                }
            }
            .filterNot { it.code in existingAnimalIds }
        // The children are inserted first, so that resolveBirthGroups then marks their staged
        // mothers ADULT.
        birthStore.insertAll(answerList)
        resolveBirthGroups()
    }


    /**
     * Delegates to the companion's invoke, which chooses the two-file or the single-file RPC
     * depending on whether lotFile is given.
     */
    suspend fun ZalviTroRpcService.importExcel2(
        lotFile: PlatformFile?,
        user: User,
        animalFile: PlatformFile,
        origin: ExcelOrigin,
        mode: Species,
    ): ImportResult = invoke(lotFile, user, animalFile, origin, mode)

    /**
     * Uses the same filtered observation as filterAnimalFlow, but MappedListFlow splits each
     * emission into rows that have a stage and rows that still lack one.
     */
    suspend fun getAnimalsToImportFlow(filters: Flow<AnimalListFilter>): Flow<SelectStageAnimalData> {
        val rawFlow: Flow<List<AnimalToImport>> = filters.transformLatest { filter ->
            emitAll(
                birthStore.observeFiltered(
                    filter.gender,
                    filter.text.text,
                    filter.raceId,
                    filter.exploitationId,
                    VacaState.ACTIVE,
                )
            )
        }

        val mappedFlow =
            MappedListFlow(rawFlow)

        return mappedFlow
    }

    /**
     * Sends the user's id with the file's name and bytes to importBirthReportExcel.
     */
    suspend fun ZalviTroRpcService.importBirthReport(user: User, file: PlatformFile): BirthReportImportResult = invoke(user, file)


    private companion object {
        // Envuelve cada lista emitida en un SelectStageAnimalData.
        class MappedListFlow(
            private val flow: Flow<List<AnimalToImport>>,
        ) : Flow<SelectStageAnimalData> {
            /**
             * Each upstream list is filtered twice, once for each side of the stage test, and both
             * halves are emitted together as one value.
             */
            override suspend fun collect(collector: FlowCollector<SelectStageAnimalData>) {
                flow.collect {
                    collector.emit(SelectStageAnimalData(it.filter { a -> a.stage != null }, it.filter { a -> a.stage == null }))
                }
            }
        }

        @JvmName("invokeTyped")
        private suspend inline fun ZalviTroRpcService.invoke(user: User, file: PlatformFile): BirthReportImportResult =
            importBirthReportExcel(user.id, file.name, file.readBytes())

        @JvmName("invokeTyped")
        private suspend inline fun ZalviTroRpcService.invoke(
            lotFile: PlatformFile?,
            user: User,
            animalFile: PlatformFile,
            origin: ExcelOrigin,
            mode: Species,
        ): ImportResult =
            if (lotFile != null) {
                // With a lot file, the names and bytes of both files are sent in a single call;
                // both branches pass mode through convertMode.
                importExcelFilePair(
                    userId = user.id,
                    animalFileName = animalFile.name,
                    animalBytes = animalFile.readBytes(),
                    lotFileName = lotFile.name,
                    lotBytes = lotFile.readBytes(),
                    origin = origin,
                    mode = ImportEnumMapper.convertMode(mode),
                )
            } else {
                importExcelFile(
                    userId = user.id,
                    fileName = animalFile.name,
                    xlsxBytes = animalFile.readBytes(),
                    origin = origin,
                    mode = ImportEnumMapper.convertMode(mode),
                )
            }
    }
}
