package net.zalvitro.sir

import kotlinx.coroutines.flow.first
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.integrations.core.DeviceCertificateCard
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.rpc.v2.sir.FarmAnimalsResult
import net.zalvitro.rpc.v2.sir.FarmAvailableCodesResult
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.ui.tasks.IntegrationTypeMapper

/**
 * Implements SirRpcService itself, so callers get one interface whether a request runs against an
 * on-device SIR or goes to the backend. serviceProvider is invoked on each backend request rather
 * than once.
 */
class SirRepository(
    private val serviceProvider: () -> SirRpcService,
    private val sirsByAuth: Map<SirImpl, Sir>,
    private val authDao: AuthDataDao,
    private val database: ExploitationDao,
): SirRpcService {

    /**
     * Validates whether the provided SIR authentication data is valid, using the on-device SIR
     * for [impl] when there is one and the backend otherwise.
     *
     * @param auth Authentication data to validate.
     * @param impl The SIR implementation to validate against.
     * @return SirResponse representing the wrapped result (success/failure).
     */
    override suspend fun validateAuthentication(auth: Sir.Auth, impl: SirImpl): SirResponse<Boolean> {
        // Falls back to the backend when sirsByAuth has no SIR registered for impl.
        return sirsByAuth[impl]?.validateAuthentication(auth)
            ?: serviceProvider().validateAuthentication(auth, impl)
    }

    override suspend fun validateAuthenticationForFarm(
        authToken: String,
        authDataId: String,
        farm: FarmInfo
    ): SirResponse<Boolean> {
        // findSirAndAuth returns null both for an unknown authDataId and for auth data whose type
        // has no on-device SIR. In either case the backend handles the request.
        val (sir, auth) = findSirAndAuth(authDataId)
            ?: return serviceProvider().validateAuthenticationForFarm(authToken, authDataId, farm)
        return sir.validateAuthenticationForFarm(auth, farm)
    }

    /**
     * Validates whether on-device SIRs can access the supplied farm and forwards the same
     * authenticated request context for implementations handled remotely by the backend.
     */
    override suspend fun validateAuthenticationForFarmWithAuth(
        authToken: String,
        auth: Sir.Auth,
        impl: SirImpl,
        farm: FarmInfo
    ): SirResponse<Boolean> {
        return sirsByAuth[impl]?.validateAuthenticationForFarm(auth, farm)
            ?: serviceProvider().validateAuthenticationForFarmWithAuth(authToken, auth, impl, farm)
    }

    override suspend fun downloadSirAvailableCodes(authToken: String): List<FarmAvailableCodesResult> {
        val onDevice = loadOnDeviceFarms()
        val remainder = fetchFarmsFiltered(
            onDevice,
            farmOf = { it.farm },
            fetch = { it.downloadSirAvailableCodes(authToken) },
        )
        val fromDevice = onDevice.map { farm ->
            FarmAvailableCodesResult(
                farm.farm,
                farm.sir.downloadAvailableCodes(farm.auth, farm.farm),
            )
        }
        // Server entries come first and device entries after. A farm with auth data for two
        // on-device SIRs appears once per SIR, because loadOnDeviceFarms walks every SIR.
        return remainder + fromDevice
    }

    override suspend fun downloadSirAnimals(authToken: String): List<FarmAnimalsResult> {
        val onDevice = loadOnDeviceFarms()
        val remainder = fetchFarmsFiltered(
            onDevice,
            farmOf = { it.farm },
            fetch = { it.downloadSirAnimals(authToken) },
        )
        val fromDevice = onDevice.map { farm ->
            val response = farm.sir.downloadAnimals(farm.auth, farm.farm)
            FarmAnimalsResult(farm.farm, response.toRaceAnimals())
        }
        return remainder + fromDevice
    }

    override suspend fun downloadSirAnimalsFromFarm(
        authToken: String,
        farm: FarmInfo
    ): SirResponse<List<SirAnimalWithRace>?> {
        // Looks the farm up by id across every on-device SIR, and the first match wins. This loads
        // all on-device farms even though only one is needed.
        val sirFarm = loadOnDeviceFarms().firstOrNull { it.farm.id == farm.id }
            ?: return serviceProvider().downloadSirAnimalsFromFarm(authToken, farm)
        return sirFarm.sir.downloadAnimals(sirFarm.auth, farm).toRaceAnimals()
    }

    override suspend fun downloadSirAnimalsForImport(
        authToken: String,
        authDataId: String,
        farmCode: String,
        shortCode: String?,
    ): SirResponse<List<SirAnimalWithRace>?> {
        val (sir, auth) = findSirAndAuth(authDataId)
            ?: return serviceProvider().downloadSirAnimalsForImport(authToken, authDataId, farmCode, shortCode)
        return sir.downloadAnimals(auth, FarmInfo(authDataId, farmCode, shortCode))
            .toRaceAnimals()
    }

    /**
     * Parses a SIR animals export into a list of animals with their races.
     * Forwards the raw content to the backend RPC for parsing.
     *
     * @param authToken Authentication token for the authorized request to the server.
     * @param impl The SIR implementation the content belongs to.
     * @param content Raw binary content of the uploaded export file.
     * @return SirResponse containing the parsed list of animals with their races, or an error.
     */
    override suspend fun parseSirAnimalsExport(
        authToken: String,
        impl: SirImpl,
        content: ByteArray,
    ): SirResponse<List<SirAnimalWithRace>?> =
        serviceProvider().parseSirAnimalsExport(authToken, impl, content)

    override suspend fun parseSirAnimalsExportFiles(
        authToken: String,
        impl: SirImpl,
        files: List<ByteArray>
    ): SirResponse<List<SirAnimalWithRace>?> =
        serviceProvider().parseSirAnimalsExportFiles(authToken, impl, files)

    /**
     * Fetches the SIR available codes for a farm, using the on-device SIR for [impl] when there
     * is one and the backend otherwise.
     *
     * @param authToken Authentication token for the authorized request.
     * @param auth Authentication data for the SIR.
     * @param impl The SIR implementation to use.
     * @param farm Information about the farm to fetch codes for.
     * @return SirResponse containing a list of available codes or an error.
     */
    override suspend fun downloadSirAvailableCodesForFarm(
        authToken: String,
        auth: Sir.Auth,
        impl: SirImpl,
        farm: FarmInfo,
    ): SirResponse<List<SirAvailableCode>?> =
        sirsByAuth[impl]?.downloadAvailableCodes(auth, farm)
            ?: serviceProvider().downloadSirAvailableCodesForFarm(authToken, auth, impl, farm)

    // Every exploitation that has auth data for one of the on-device SIRs.
    private suspend fun loadOnDeviceFarms(): List<OnDeviceFarm> = sirsByAuth.flatMap { (impl, sir) ->
        database.getExploitations(true)
            .mapNotNull { exploitation ->
                authDao.getByExploitationAndType(exploitation.id, IntegrationTypeMapper.toTaskKind(impl))
                    ?.let { OnDeviceFarm(FarmInfo(exploitation.id, exploitation.code, exploitation.shortCode), sir, it.asSirAuth()) }
            }
    }

    /**
     * Fetches per-farm SIR data from the server when some stored auth data belongs to a SIR that
     * doesn't run on-device, and drops the farms the device already covered.
     */
    private suspend fun <R> fetchFarmsFiltered(
        onDevice: List<OnDeviceFarm>,
        farmOf: (R) -> FarmInfo,
        fetch: suspend (SirRpcService) -> List<R>,
    ): List<R> {
        // Takes a one-time snapshot of the stored auth data. The server is contacted only if some
        // entry has a type with no on-device SIR, so when every stored account is on-device this
        // returns empty without a network call.
        val needsServer = authDao.observeAll().first()
            .any { IntegrationTypeMapper.toIntegration(it.authType) !in sirsByAuth }
        if (!needsServer) return emptyList()
        val deviceIds = onDevice.map { it.farm.id }.toSet()
        // Drops farms the device already covers so the merged result doesn't hold them twice. For
        // example, server farms {A, B} with device farm {B} keep only A from the server.
        return fetch(serviceProvider()).filter { farmOf(it).id !in deviceIds }
    }

    private suspend fun findSirAndAuth(authDataId: String): Pair<Sir, Sir.Auth>? {
        val auth = authDao.getById(authDataId) ?: return null
        // The stored authType is mapped to a SirImpl, and only types with an entry in sirsByAuth
        // are handled on the device.
        val sir = sirsByAuth[IntegrationTypeMapper.toIntegration(auth.authType)] ?: return null
        return sir to auth.asSirAuth()
    }

    private fun AuthData.asSirAuth() = Sir.Auth(username, password)

    /**
     * Animals without a race get a null race name rather than being dropped.
     */
    private fun SirResponse<List<SirAnimal>>.toRaceAnimals(): SirResponse<List<SirAnimalWithRace>> =
        map { animals -> animals.map { DeviceCertificateCard.toAnimalWithRace(it, it.race?.name) } }

    private data class OnDeviceFarm(
        val farm: FarmInfo,
        val sir: Sir,
        val auth: Sir.Auth,
    )
}
