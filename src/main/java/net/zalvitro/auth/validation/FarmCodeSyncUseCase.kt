/*
 * Downloads every farm's available codes in one RPC call and stores each successful farm's codes
 * against its local exploitation. A failing farm doesn't stop the loop: its response is mapped to
 * an exception using the farm's first auth record, and the last such exception is thrown after all
 * farms are handled.
 */
package net.zalvitro.auth.validation

import net.zalvitro.client.RpcCall
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.sir.failure.SirFailureMapper

class FarmCodeSyncUseCase(
    sessionController: SessionController,
    val repository: ExploitationRepository,
    val exploitationRepository: AvailableCodeRepository,
    val session: UserStore,
    val rpcService: SirRpcService,
    private val farmDao: AuthDataDao
) : ScopedAction<Boolean, FarmCodeSyncUseCase.Stability>(sessionController) {
    override suspend fun refresh(): Boolean {
        // Both user and token must be present, or `!!` throws a NullPointerException; the user's
        // access is checked before the token is read.
        val user = session.getUser()!!; checkUserAccess(user)
        val token = session.getToken()!!
        val results = RpcCall.callRpc { rpcService.downloadSirAvailableCodes(token) }
        // Only the last farm failure is kept; it is thrown once every farm has been handled.
        var failure: Throwable? = null

        for ((farm, response) in results) {
            when (response) {
                is SirResponse.Success -> {

                    // Farms with no local exploitation are skipped, so their codes are not stored.
                    repository.exploitationDao.getById(farm.id)?.let { exploitation ->
                        exploitationRepository.syncAvailableCodes(
                            codes = response.data.orEmpty(),
                            setter = exploitation.id
                        )
                    }
                }
                is SirResponse.Failure -> {
                    val auth = AuthLookup.fetchFirstAuth(farmDao, farm.id)
                    failure = SirFailureMapper.toException(response, auth)
                }
            }
        }
        // If farms A and B both fail, only B's exception is thrown, after any successful farms'
        // codes have already been stored.
        failure?.let { throw it }
        return true
    }

    class Stability
}
