/*
 * A kRPC contract for official animal registry calls. A login is checked in one of two ways: from
 * a login the server has stored (authDataId), or from an auth passed in with its SirImpl. Animals
 * and available codes are downloaded either for every farm at once or for a single farm. Registry
 * exports are parsed from uploaded bytes. In the all-farms downloads, each farm is paired with its
 * own SirResponse, so one farm's failure sits beside the other farms' results.
 */
package net.zalvitro.rpc.v2.sir

import kotlinx.rpc.annotations.Rpc
import kotlinx.serialization.Serializable
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse

/**
 * The official animal registries (SIR) reached through the app's server, with the GTR logins the
 * user stored there. Calls per farm return one result per farm the server holds a login for.
 */
@Rpc
interface SirRpcService {
    suspend fun validateAuthentication(auth: Sir.Auth, impl: SirImpl): SirResponse<Boolean>

    suspend fun validateAuthenticationForFarm(authToken: String, authDataId: String, farm: FarmInfo): SirResponse<Boolean>

    suspend fun validateAuthenticationForFarmWithAuth(
        authToken: String,
        auth: Sir.Auth,
        impl: SirImpl,
        farm: FarmInfo,
    ): SirResponse<Boolean>

    /**
     * Only the token is sent, so the server decides which farms are included. The single-farm
     * variant below takes the auth, the SirImpl and the farm explicitly.
     */
    suspend fun downloadSirAvailableCodes(authToken: String): List<FarmAvailableCodesResult>

    suspend fun downloadSirAnimals(authToken: String): List<FarmAnimalsResult>

    /**
     * Like the other animal downloads here, the list inside the response is nullable. Callers must
     * handle a response that carries no list.
     */
    suspend fun downloadSirAnimalsFromFarm(authToken: String, farm: FarmInfo): SirResponse<List<SirAnimalWithRace>?>

    suspend fun downloadSirAnimalsForImport(
        authToken: String,
        authDataId: String,
        farmCode: String,
        shortCode: String?,
    ): SirResponse<List<SirAnimalWithRace>?>

    suspend fun parseSirAnimalsExport(authToken: String, impl: SirImpl, content: ByteArray): SirResponse<List<SirAnimalWithRace>?>

    /**
     * Parses several export files in one call, all read with the same SirImpl. The single-file
     * variant above takes one file's bytes.
     */
    suspend fun parseSirAnimalsExportFiles(authToken: String, impl: SirImpl, files: List<ByteArray>): SirResponse<List<SirAnimalWithRace>?>

    suspend fun downloadSirAvailableCodesForFarm(
        authToken: String,
        auth: Sir.Auth,
        impl: SirImpl,
        farm: FarmInfo,
    ): SirResponse<List<SirAvailableCode>?>
}

@Serializable
data class FarmAvailableCodesResult(val farm: FarmInfo, val response: SirResponse<List<SirAvailableCode>?>)

@Serializable
data class FarmAnimalsResult(val farm: FarmInfo, val response: SirResponse<List<SirAnimalWithRace>?>)
