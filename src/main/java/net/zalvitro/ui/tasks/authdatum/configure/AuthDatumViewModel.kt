/*
 * Assembles the auth data configuration screen's state by combining five sources: the auth data
 * list, exploitations with their auth links, the pending selection dialog, the integration and the
 * presenter state. The result is one loaded list state. The callbacks placed in that state either
 * send navigation events or change pendingDialog. pendingDialog is the only local mutable state.
 * Setting it makes the combine rebuild the state with a selection dialog. Picking an entry in that
 * dialog closes the dialog and runs the auth sync use case.
 */
package net.zalvitro.ui.tasks.authdatum.configure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.auth.validation.ExploitationAuthSyncUseCase
import net.zalvitro.auth.validation.SirAuthValidator
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.AuthType as AuthDatumType
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.certificate.AuthDatumPresenter

class AuthDatumViewModel(
    private val navigator: NavigationEventQueue,
    private val messageQueue: MessageQueue,
    private val useCaseLauncher: UseCaseLauncher,
    private val authDataRepository: AuthDataRepository,
    private val database: ExploitationDao,
    private val useCase: ExploitationAuthSyncUseCase,
    private val preferences: SirAuthValidator,
    private val authConfig: AuthDataAction,
    private val integrationRepository: TaskIntegrationFlows,
    private val filterState: AuthDatumPresenter
) : BaseViewModel(), Navigable {

    /**
     * Holds the exploitation id and auth type of the open selection dialog, and null while no
     * dialog is shown; the uiState combine rebuilds whenever it changes.
     */
    private val pendingDialog = MutableStateFlow<Pair<String, AuthDatumType>?>(null)

    private val integrations: Flow<SirImpl?> = integrationRepository.observeIntegrations()

    /**
     * Recomputed on every emission from any of the five sources, with loading() supplied as the
     * starting state. Columns follow the distinct auth types in the auth data list: types A, A, B
     * give columns [A, B], so an exploitation linked only to a B datum gets [A to null, B to that
     * datum].
     */
    val uiState: StateFlow<LoadAndBackState<AuthDatumListState>> =
        combine(
            authDataRepository.observeAuthData(),
            database.observeExploitationsWithAuthData(),
            pendingDialog,
            integrations,
            filterState.stateFlow
        ) { authDataList, exploitations, pending, integration, certificate ->
            val authTypes = authDataList
                .map { it.authType }
                .distinct()

            // One column per auth type, holding the exploitation's linked auth datum of that type, if any
            val entries = exploitations.map { relation ->
                ExploitationAuthEntry(
                    exploitation = relation.exploitation,
                    columns = authTypes.map { type ->
                        type to relation.authLinks
                            .firstOrNull { it.authData?.authType == type }
                            ?.authData
                    }
                )
            }

            // The dialog state exists only while a selection is pending, and it offers only the
            // auth data whose type matches the pending type.
            loaded(
                AuthDatumListState(
                    authDataList = authDataList,
                    exploitationEntries = entries,
                    onAddNew = this::navigateToAdd,
                    onEditExploitationAuth = this::showDialog,
                    onClick = this::navigateToEdit,
                    selectAuthDialog = pending?.let { (exploitationId, authType) ->
                        SelectAuthDialogState(
                            authDataList = authDataList.filter { it.authType == authType },
                            onSelect = { authDataId -> saveAuthDatum(exploitationId, authDataId) },
                            onDismiss = this::dismissDialog
                        )
                    },
                    sirImpl = integration,
                    certificate = certificate
                ),
                false
            )
        }.provide(loading())

    /**
     * The add destination receives the authConfig this view model was created with.
     */
    private fun navigateToAdd() {
        navigator.navigateWith(TasksDestinations.AddAuthentication(authConfig))
    }

    private fun navigateToEdit(authDataId: String) {
        navigator.navigateWith(TasksDestinations.EditAuthentication(authDataId))
    }

    /**
     * Opens the selection dialog for one exploitation and auth type by publishing the pair into
     * uiState.
     */
    private fun showDialog(exploitationId: String, authType: AuthDatumType) {
        pendingDialog.value = exploitationId to authType
    }

    private fun dismissDialog() {
        pendingDialog.value = null
    }

    /**
     * The dialog is dismissed before the use case runs, so it closes whether or not the sync
     * succeeds.
     */
    private fun saveAuthDatum(exploitationId: String, authDataId: String) {
        useCaseLauncher.launchCatching {
             dismissDialog()
             useCase.withValue(ExploitationAuthSyncUseCase.Params(exploitationId, authDataId)).execute()
        }
    }

    /**
     * Back navigation is delegated straight to the navigation queue.
     */
    override fun navigateUp() {
        navigator.navigateUp()
    }
}
