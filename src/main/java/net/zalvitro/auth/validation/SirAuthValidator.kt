/*
 * Validates a token for an exploitation through the SIR RPC service and turns any rejection into a
 * SirException. The call first waits for authCache.sendDirtyAsync() to finish. It then sends the
 * current user's token together with the farm info. Finally it looks up the token's stored
 * integration so it can be attached to errors.
 */
package net.zalvitro.auth.validation

import net.zalvitro.sir.failure.SirException
import net.zalvitro.sir.failure.SirFailureMapper
import net.zalvitro.client.RpcCall
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.repository.ExploitationAuthRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.invalid_authentication
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.asUiText

class SirAuthValidator(
    val authRepository: AuthDataRepository,
    val sessionRepository: ExploitationAuthRepository,
    val sirService: SirRpcService,
    val userSession: UserRepository,
    val authCache: SyncManager2,
) {
    suspend fun fetchAuthData(exp: Exploitation, type: AuthType): AuthData? {
        return authRepository.dao.getByExploitationAndType(exp.id, type)
    }

    suspend fun validateAuthentication(exp: Exploitation, token: String) {
        // A current user is required; if there is none, the !! throws a NullPointerException
        // before any network call.
        val user = userSession.getCurrentUser()!!
        val tk = user.authToken
        authCache.sendDirtyAsync().await()
        val resp = RpcCall.execute {
            sirService.validateAuthenticationForFarm(tk, token, toFarmInfo(exp))
        }
        val authRef = fetchAuthByToken(authRepository.dao, token)
        // A Success whose data is false counts as invalid; a Failure is mapped with the looked-up
        // integration, which may be null.
        when (resp) {
            is SirResponse.Success -> if (!resp.data) throw SirException(
                authRef,
                Res.string.invalid_authentication.asUiText(),
            )

            is SirResponse.Failure -> throw SirFailureMapper.toException(resp, authRef)
        }
    }
}
