/*
 * Drives the assign screen by merging stored auth data of the given type with the filtered
 * integrations into one loaded state. It exposes two callbacks: one links the chosen auth data to
 * the exploitation and goes back, and the other opens the add-authentication destination.
 */
package net.zalvitro.ui.tasks.authdatum.assign

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.auth.validation.ExploitationAuthSyncUseCase
import net.zalvitro.auth.validation.SirAuthValidator
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.models.enums.AuthType
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

class AssignAuthDataViewModel(
    private val navigator: NavigationEventQueue,
    private val messageQueue: MessageQueue,
    private val launcher: UseCaseLauncher,
    private val authDataRepository: AuthDataDao,
    private val exploitationDao: ExploitationDao,
    private val interactor: ExploitationAuthSyncUseCase,
    private val resources: SirAuthValidator,
    private val exploitationId: String,
    private val authType: AuthType,
    private val authDataSource: TaskIntegrationFlows,

    ) :
    BaseViewModel(),
    Navigable {

    /**
     * combine waits for a first value from both flows, then rebuilds the state whenever either one
     * changes; until then the StateFlow starts from provideNull().
     */
    val uiState: StateFlow<LoadAndBackState<AssignAuthDataState>> =
        combine(
            (authDataRepository.observeByType(authType)),
            authDataSource.observeFilteredIntegrations()
        ) { authDataList, sirImpl ->
            loaded(
                AssignAuthDataState(
                    authDataList,
                    ::onSelect,
                    ::navigateToAddCredential,
                    sirImpl
                ),
                false
            )
        }.toStateFlow(provideNull())


    /**
     * value is an auth data id, and navigateUp runs only after execute returns, so the screen
     * stays open when execute throws inside launchCatching.
     */
    private fun onSelect(value: String) {
        launcher.launchCatching {
            interactor.withValue(
                ExploitationAuthSyncUseCase.Params(
                    exploitationId = exploitationId,
                    authDataId = value
                )
            )
                .execute()
            navigator.navigateUp()
        }
    }

    /**
     * Opens AddAuthentication with AuthDataAction.NONE.
     */
    private fun navigateToAddCredential() =
        navigator.navigateWith(TasksDestinations.AddAuthentication(AuthDataAction.NONE))

    /**
     * This Navigable hook forwards back navigation to the shared NavigationEventQueue.
     */
    override fun navigateUp() {
        navigator.navigateUp()
    }

}
