/*
 * Stages one farm's cattle from the SIR service into local import tables, and optionally queues a
 * birth report file after that. The flow runs from importFile to resolveExploitation, which turns
 * a typed code into a FarmToImport, and then to importExploitation. importExploitation checks
 * access and local duplicates, flushes pending sync, downloads the animals, and replaces the
 * staging tables with the result. The final resolveBirthGroups call, and any birth report import,
 * run only after the staging tables hold the new farm and animals.
 */
package net.zalvitro.ui.importdata.excel

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.CodeValidator
import net.zalvitro.ResourceException
import net.zalvitro.ValidationException
import net.zalvitro.auth.validation.fetchAuthByToken
import net.zalvitro.auth.validation.checkUserAccess
import net.zalvitro.sir.failure.SirFailureMapper
import net.zalvitro.client.RpcCall
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.CertificateFormatter
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.registreexplotacionscat.CatalanRegistry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.base.SyncRepository
import net.zalvitro.resources.AnimalStrings
import net.zalvitro.resources.ButtonStrings
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.formatText
import net.zalvitro.ui.importdata.animal2.AnimalDao
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.importdata.animal2.FarmToImport
import net.zalvitro.resources.ConflictMessage

class SirImportUseCase(
    private val userRepository: UserRepository,
    private val exploitationDao: ExploitationDao,
    private val animalsStore: AnimalDao,
    private val exploitationsStore: AnimalToImportDao,
    private val sirRepository: SpeciesRepository,
    private val sirService: SirRpcService,
    private val sessionStore: UserStore,
    private val catalanExploitationRepository: CatalanRegistry,
    private val pendingImportQueue: DataImporter,
    private val userLoader: SyncManager2,
    private val animalDao: AuthDataDao,
) {

    /**
     * The birth report is imported only after the farm import returns without throwing, so a
     * failed download never queues the file.
     */
    suspend fun importFile(code: String, file: PlatformFile? = null, s: String) {
        val exploitation = resolveExploitation(code)
        importExploitation(exploitation, s)
        file ?: return
        pendingImportQueue.importBirthReport(file)
    }

    suspend fun importExploitation(exploitation: FarmToImport, s: String) {
        val user = userRepository.getCurrentUser()!!
        checkUserAccess(user)

        // The farm must not already exist locally under either of its codes
        val conflict = exploitationDao.getAll().any { ex ->
            (exploitation.code != null && (ex.code == exploitation.code || ex.shortCode == exploitation.code)) ||
                    (exploitation.shortCode != null && (ex.code == exploitation.shortCode || ex.shortCode == exploitation.shortCode))
        }
        if (conflict) throw ResourceException(
            ButtonStrings.getValue(
                Res2.StringKeys.ConflictMessage
            )
        )

        val species = sirRepository.loadSpecies()
        // Only cattle imports go ahead; any other species makes require throw
        // IllegalArgumentException.
        require(species == Species.Vacuno)
        // The full code is preferred for the SIR query, and the short code is used when the full
        // code is null.
        val bimoNum = exploitation.code ?: exploitation.shortCode!!
        val token = sessionStore.getToken()!!
        // Pending local changes are pushed and awaited before the download starts.
        userLoader.sendDirtyAsync().await()
        val response = RpcCall.callRpc {
            sirService.downloadSirAnimalsForImport(token, s, bimoNum, exploitation.shortCode)
        }

        val sirAuth = fetchAuthByToken(animalDao, s)
        // Failure responses are turned into exceptions here, which is why the cast to Success on
        // the next line is reached only for successful responses.
        SirFailureMapper.throwIfFailure(response, sirAuth)
        val animalsWithRace = (response as SirResponse.Success).data.orEmpty()


        // An empty result with stored SIR credentials is reported with the formatted certificate
        // and farm code. An empty result without credentials falls through to the later check on
        // animals.
        if (animalsWithRace.isEmpty() && sirAuth != null) {
            throw ResourceException(
                formatText(
                    AnimalStrings.animalString(Res2.StringKeys.ConflictMessage),
                    CertificateFormatter.format(sirAuth).orEmpty(),
                    bimoNum
                )
            )
        }

        // The staged farm gets a fresh id rather than the one generated in resolveExploitation,
        // and it records s as its auth data id.
        val importData = FarmToImport(
            id = SyncRepository.idGenerator.newId(),
            code = exploitation.code,
            name = exploitation.name,
            shortCode = exploitation.shortCode,
            authDataId = s
        )

        // Each SIR record fills only code, gender, birth date and mother. The birth date is also
        // used as the official birth date, and every animal starts ACTIVE and is linked to the
        // staged farm id.
        val animals = animalsWithRace.map {
            AnimalToImport(
                id = SyncRepository.idGenerator.newId(),
                code = it.code,
                electronicCode = null,
                poultryNumber = null,
                transponderCode = null,
                gender = it.gender,
                birthDate = it.birthDate,
                officialBirthDate = it.birthDate,
                raceId = null,
                motherCode = it.mother,
                fatherCode = null,
                country = null,
                description = null,
                stage = null,
                exploitationId = importData.id,
                species = species,
                state = VacaState.ACTIVE
            )
        }
        if (animals.isEmpty()) throw ResourceException(ErrorMessages.errorMessage(Res2.StringKeys.ConflictMessage))
        // Both staging tables are cleared before inserting, so they hold only this import. The
        // farm row goes to animalsStore and the animal rows go to exploitationsStore.
        animalsStore.deleteAll()
        exploitationsStore.deleteAll()
        animalsStore.insert(importData)
        exploitationsStore.insertAll(animals)
        pendingImportQueue.resolveBirthGroups()
    }

    suspend fun resolveExploitation(code: String): FarmToImport {
        // A value that passes the code check is looked up by code. If no registry entry is found,
        // the value is kept as shortCode with a null code.
        return if (CodeValidator.isCode(code)) {
            val exploitation =
                catalanExploitationRepository.findByCode(code)?.firstOrNull() ?: return FarmToImport(
                    id = SyncRepository.idGenerator.newId(),
                    code = null,
                    name = null,
                    shortCode = code
                )
            FarmToImport(
                id = SyncRepository.idGenerator.newId(),
                code = exploitation.code,
                name = exploitation.name,
                shortCode = exploitation.shortCode
            )
        } else if (CodeValidator.isIban(code)) {
            // For an IBAN with no registry match, the value becomes code, and name and shortCode
            // are set to empty strings.
            val exploitation =
                catalanExploitationRepository.findByIban(code)?.firstOrNull() ?: return FarmToImport(
                    id = SyncRepository.idGenerator.newId(),
                    code = code,
                    name = "",
                    shortCode = ""
                )
            FarmToImport(
                id = SyncRepository.idGenerator.newId(),
                code = exploitation.code,
                name = exploitation.name,
                shortCode = exploitation.shortCode
            )
        } else throw ValidationException(
            "this is not a valid code: $code"
        )
    }

}
