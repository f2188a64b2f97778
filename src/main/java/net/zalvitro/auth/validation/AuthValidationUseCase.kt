/*
 * Checks a set of credentials from a form against a remote integration service and records it when
 * accepted. The entry point is refresh, and it runs in a fixed order. It rejects a username
 * already used for the same auth type, picks the current integration, and asks the service whether
 * the credentials are valid. Only on success does it save the record as validated, turn on tasks
 * for cattle in the user's settings, link the record to farms that accept it, and push local
 * changes.
 */
package net.zalvitro.auth.validation

import kotlinx.coroutines.flow.first
import net.zalvitro.ResourceException
import net.zalvitro.client.RpcCall
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.ISystemIntegrationClient
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.user.User
import net.zalvitro.repository.ExploitationAuthRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.integrationNotFound
import net.zalvitro.resources.usernameAlreadyExists
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SessionController
import net.zalvitro.sync.SyncManager3
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.authdatum.AuthDataForm
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.sir.failure.SirFailureMapper

class AuthValidationUseCase(
    sessionController: SessionController,
    val repository: AuthDataRepository,
    val userStore: UserStore,
    val sirService: SirRpcService,
    val formSource: TaskIntegrationFlows,
    val database: ExploitationDao,
    val authDatumRepository: ExploitationAuthRepository,
    val validationGate: SyncManager3,
) :
    ScopedAction<AuthValidationUseCase.Result, AuthValidationUseCase.Params>(sessionController) {
    /**
     * toUpdateId is null when a new record is being created, and otherwise holds the id of the
     * stored record to overwrite.
     */
    class Params(val form: AuthDataForm, val toUpdateId: String? = null)

    data class Result(val isValidAuth: Boolean)

    override suspend fun refresh(): Result {
        val user = userStore.getUser()!!
        checkUserAccess(user)
        /**
         * Throws if the params have not been set before refresh runs.
         */
        val existingId = value!!.toUpdateId
        val authDatum = value!!.form.toAuthData(existingId)

        /**
         * When updating, the record's own id is excluded, so saving it again under its current
         * username is not reported as a duplicate.
         */
        val usernameExists = if (existingId != null) {
            repository.dao.existsByUsernameAndTypeExcluding(
                authDatum.username,
                existingId,
                authDatum.authType,
            )
        } else {
            repository.dao.existsByUsernameAndType(
                authDatum.username,
                authDatum.authType,
            )
        }

        if (usernameExists) {
            throw ResourceException(Res.string.usernameAlreadyExists)
        }

        /**
         * Only the first emission of the flow is used; a null there means no integration is
         * available, and the call fails.
         */
        val integrationClient = formSource
            .observeFilteredIntegrations()
            .first()
            ?: throw ResourceException(Res.string.integrationNotFound)

        val response = RpcCall.callRpc {
            sirService.validateAuthentication(
                Sir.Auth(
                    authDatum.username,
                    authDatum.password,
                ),
                integrationClient,
            )
        }
        /**
         * A rejected login becomes a normal false result, while any other failure from the service
         * is turned into an exception by the mapper.
         */
        val isValid = when (response) {
            is SirResponse.Success -> response.data
            is SirResponse.Failure.Auth -> false
            is SirResponse.Failure -> throw SirFailureMapper.toException(
                response,
                integrationClient,
            )
        }

        /**
         * On an invalid result nothing is saved, and the user and the farms are left unchanged.
         */
        if (!isValid) {
            return Result(isValidAuth = false)
        }

        /**
         * Saving has to come before the farm links, because each link stores the id of the
         * returned record.
         */
        val saved = resolveAuthDatum(authDatum, existingId)
        refreshUser()
        validateForFarms(saved, integrationClient)
        /**
         * A failure to push is swallowed, so the result stays true even if syncing fails.
         */
        runCatching { validationGate.pushLocalChanges() }
        return Result(isValidAuth = true)
    }

    private suspend fun validateForFarms(
        authDatum: AuthData,
        integrationClient: ISystemIntegrationClient,
    ) {
        val user = userStore.getUser()!!
        val token = user.authToken
        val authAuthentication = Sir.Auth(
            authDatum.username,
            authDatum.password,
        )
        // Farms that already have credentials of this auth type keep them and are never sent to
        // the service.
        val allExploitations = database.getExploitations(true)
        // Only farms that have no credentials of this type linked yet
        val exploitationsToValidate = allExploitations.filter {
            repository.dao.getByExploitationAndType(it.id, authDatum.authType) == null
        }
        for (exploitation in exploitationsToValidate) {
            // An exception for one farm gives null, and the loop moves on to the next farm.
            val response = runCatching {
                sirService.validateAuthenticationForFarmWithAuth(
                    token,
                    authAuthentication,
                    integrationClient,
                    toFarmInfo(exploitation),
                )
            }.getOrNull()

            // A link is inserted only when the service succeeds and answers true; a Failure, false
            // or null adds nothing.
            if (response is SirResponse.Success && response.data) {
                authDatumRepository.insert(
                    ExploitationAuthDatum(
                        id = "FAKE_ID",
                        exploitationId = exploitation.id,
                        authDataId = authDatum.id,
                    ),
                )
            }
        }
    }

    private suspend fun resolveAuthDatum(
        authData: AuthData,
        existingId: String?,
    ): AuthData {
        // The copy marked as validated is used only in the create branch.
        val forced = authData.copy(validation = AuthSource.VALIDATED)
        return if (existingId != null) {
            // On update, only username, password and validation are copied onto the stored entity,
            // and the record is then read back to return its saved state.
            repository.updateAndSave(existingId) { entity ->
                entity.copy(
                    username = authData.username,
                    password = authData.password,
                    validation = AuthSource.VALIDATED,
                )
            }
            repository.findById(existingId)!!
        } else {
            repository.resolveAndFind(forced)
        }
    }

    private fun refreshUser() {
        userStore.modifyUser { enableSpecieForUser(it) }
    }

    /**
     * Throws if farmSettings or the Vacuno entry is missing. Only the Vacuno settings get
     * tasksEnabled set to true, and every other species is copied as it was.
     */
    private fun enableSpecieForUser(user: User): User {
        val allSpeciesSettings = user.farmSettings!!.speciesSettings
        val cattle = allSpeciesSettings[Species.Vacuno]!!
            .copy(tasksEnabled = true)
        val newSettings = user.farmSettings!!.speciesSettings.toMutableMap()
        newSettings[Species.Vacuno] = cattle
        return user.copy(farmSettings = user.farmSettings!!.copy(speciesSettings = newSettings))
    }
}
