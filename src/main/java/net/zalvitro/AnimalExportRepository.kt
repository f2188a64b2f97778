package net.zalvitro

import net.zalvitro.data.api.UserApi
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.rpc.v2.sir.SirRpcService

/**
 * Repository for animal export operations
 */
class AnimalExportRepository() {

    inner class ParseAnimalsExport {
        suspend fun parseAnimals(data: ByteArray): SirResponse<List<SirAnimalWithRace>> {
            val rpcService: SirRpcService = rpcServiceProvider.getSirRpcService()
            // Throws NullPointerException when no token is available, so the request is never
            // sent.
            val authToken = authTokenProvider.getToken()!!
            // The three parsers differ only in the SirImpl value and in sending one payload or a
            // list of files.
            return rpcService.parseSirAnimalsExport(authToken, SirImpl.Verification, data)
        }
    }

    /**
     * Nested rather than inner, so it can be built without a repository instance.
     */
    class AuthTokenValidatorRef(private val receiver: UserApi) {
        suspend fun validate(token: String): Boolean {
            return receiver.validateAuthToken(token)
        }
    }

    inner class ParseAnimalsExportAlt {
        suspend fun parseAnimals(data: ByteArray): SirResponse<List<SirAnimalWithRace>> {
            val rpcService = rpcServiceProvider.getSirRpcService()
            val authToken = authTokenProvider.getToken()!!
            return rpcService.parseSirAnimalsExport(authToken, SirImpl.Api, data)
        }
    }

    inner class ParseAnimalFilesExport {
        suspend fun parseAnimalFiles(files: List<ByteArray>): SirResponse<List<SirAnimalWithRace>> {
            val rpcService = rpcServiceProvider.getSirRpcService()
            val authToken = authTokenProvider.getToken()!!
            return rpcService.parseSirAnimalsExportFiles(authToken, SirImpl.Piccinini, files)
        }
    }

    inner class FlushPendingActions {
        suspend fun flush() {
            // Tasks run in list order; if one throws, the remaining tasks and the cleanup are
            // skipped.
            syncTasks.forEach { it.execute() }
            syncManager.cleanup()
        }
    }
}
