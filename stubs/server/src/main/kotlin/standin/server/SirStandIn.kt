// Stand-in for the app's own server (not the real one): the SIR calls, answered from the registry
// farms given as data (Store.State.sirFarms), the logins the user synced ("tasks/auth_datum") and the
// export files sent.
package standin.server

import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.rpc.v2.sir.FarmAnimalsResult
import net.zalvitro.rpc.v2.sir.FarmAvailableCodesResult
import net.zalvitro.rpc.v2.sir.SirRpcService

class SirStandIn(private val store: Store) : SirRpcService {

    private fun farmsOf(auth: Sir.Auth): List<SirFarm> =
        store.read { sirFarms.filter { it.username == auth.username && it.password == auth.password } }

    private fun SirFarm.matches(farm: FarmInfo) = this.farm.id == farm.id || (farm.code != null && this.farm.code == farm.code)

    /** The logins the user stored as auth data, by auth data id. */
    private fun loginsOf(token: String): Map<String, Sir.Auth> {
        val record = store.requireUser(token)
        return store.models(record, "tasks/auth_datum").mapNotNull { auth ->
            val id = auth.string("id") ?: return@mapNotNull null
            val username = auth.string("username") ?: return@mapNotNull null
            id to Sir.Auth(username, auth.string("password").orEmpty())
        }.toMap()
    }

    private fun userFarms(token: String): List<SirFarm> = loginsOf(token).values.flatMap(::farmsOf).distinct()

    override suspend fun validateAuthentication(auth: Sir.Auth, impl: SirImpl): SirResponse<Boolean> =
        SirResponse.Success(farmsOf(auth).isNotEmpty())

    override suspend fun validateAuthenticationForFarm(authToken: String, authDataId: String, farm: FarmInfo): SirResponse<Boolean> {
        val auth = loginsOf(authToken)[authDataId] ?: return SirResponse.Failure.Auth
        return SirResponse.Success(farmsOf(auth).any { it.matches(farm) })
    }

    override suspend fun validateAuthenticationForFarmWithAuth(authToken: String, auth: Sir.Auth, impl: SirImpl, farm: FarmInfo): SirResponse<Boolean> {
        store.requireUser(authToken)
        return SirResponse.Success(farmsOf(auth).any { it.matches(farm) })
    }

    override suspend fun downloadSirAvailableCodes(authToken: String): List<FarmAvailableCodesResult> =
        userFarms(authToken).map { FarmAvailableCodesResult(it.farm, SirResponse.Success(it.availableCodes)) }

    override suspend fun downloadSirAnimals(authToken: String): List<FarmAnimalsResult> =
        userFarms(authToken).map { FarmAnimalsResult(it.farm, SirResponse.Success(it.animals)) }

    override suspend fun downloadSirAnimalsFromFarm(authToken: String, farm: FarmInfo): SirResponse<List<SirAnimalWithRace>?> =
        userFarms(authToken).firstOrNull { it.matches(farm) }?.let { SirResponse.Success(it.animals) }
            ?: SirResponse.Failure.FarmNotFound(farm.id)

    override suspend fun downloadSirAnimalsForImport(
        authToken: String,
        authDataId: String,
        farmCode: String,
        shortCode: String?,
    ): SirResponse<List<SirAnimalWithRace>?> {
        val auth = loginsOf(authToken)[authDataId] ?: return SirResponse.Failure.Auth
        return farmsOf(auth).firstOrNull { it.farm.code == farmCode }?.let { SirResponse.Success(it.animals) }
            ?: SirResponse.Failure.FarmNotFound(farmCode)
    }

    /** The animals of the export files sent, read as sheets (see SheetImport); one unreadable file refuses them all. */
    override suspend fun parseSirAnimalsExport(authToken: String, impl: SirImpl, content: ByteArray): SirResponse<List<SirAnimalWithRace>?> =
        parseSirAnimalsExportFiles(authToken, impl, listOf(content))

    override suspend fun parseSirAnimalsExportFiles(authToken: String, impl: SirImpl, files: List<ByteArray>): SirResponse<List<SirAnimalWithRace>?> {
        store.requireUser(authToken)
        val animals = files.map { SheetImport.registryAnimals(it) ?: return SirResponse.Failure.SirErrorResponse(listOf("Unreadable export file")) }
        return SirResponse.Success(animals.flatten())
    }

    override suspend fun downloadSirAvailableCodesForFarm(authToken: String, auth: Sir.Auth, impl: SirImpl, farm: FarmInfo): SirResponse<List<SirAvailableCode>?> {
        store.requireUser(authToken)
        return farmsOf(auth).firstOrNull { it.matches(farm) }?.let { SirResponse.Success(it.availableCodes) }
            ?: SirResponse.Failure.FarmNotFound(farm.id)
    }
}
