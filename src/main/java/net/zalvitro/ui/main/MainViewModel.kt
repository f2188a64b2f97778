package net.zalvitro.ui.main

import androidx.lifecycle.viewModelScope
import app.flow.combine.delayTrueValues
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.flow.RfidManager
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.messages.UiMessage
import net.zalvitro.ui.drawer.DashboardViewModel
import net.zalvitro.ui.drawer.DrawerItemsState

/**
 * ViewModel of the main shell.
 *
 * Combines the current user, the drawer state of a [DashboardViewModel],
 * the operation progress, pending UI messages and the synchronization
 * state into a single [UiState].
 */
class MainViewModel(
    private val sessionStore: MessageQueue,
    taskLauncher: TaskLauncher,
    private val drawer: UseCaseLauncher,
    userRepository: UserRepository,
    private val syncManager: RfidManager?,
    private val syncState: SyncManager2,
    authDataRepository: AuthDataRepository,
    createDrawerState: (CoroutineScope) -> DashboardViewModel,
) : BaseViewModel() {

    /**
     * Paired with release() in onCleared(); when syncManager is null neither call does anything.
     */
    init {
        syncManager?.initialize()
    }

    /**
     * Must stay above uiState, which reads drawerState.uiState when it is initialized; declared
     * later, it would still be null at that point. Built on viewModelScope, so its work stops when
     * this view model is cleared.
     */
    val drawerState = createDrawerState(viewModelScope)

    override fun onCleared() {
        syncManager?.release()
    }

    /**
     * Current user, or null when no session exists.
     *
     * Delegates to [UserRepository.userFlow].
     */
    val userFlow = userRepository.userFlow

    /**
     * Emits true when [SyncManager2.observeSyncNeeded] emits true
     * and [userFlow] has emitted a non-null user. Starts with false.
     */
    val loggedInFlow: Flow<Boolean> = combine(syncState.observeSyncNeeded(), userFlow) { syncNeeded, user ->
        syncNeeded && user != null
    }.distinctUntilChanged().delayTrueValues().onStart { emit(false) }

    sealed interface UiState {
        val operationRunning: Boolean
        val message: UiMessage?
        val onMessageShown: (String) -> Unit
        val connectionState: AppScaffold.ConnectionState
        val drawerState: DrawerItemsState

        /**
         * State active while a user is present.
         */
        data class LoggedInState(
            override val drawerState: DrawerItemsState,
            override val operationRunning: Boolean = false,
            override val message: UiMessage? = null,
            override val onMessageShown: (String) -> Unit = {},
            override val connectionState: AppScaffold.ConnectionState,
            val drawerEnabled: Boolean,
        ) : UiState

        /**
         * State active when no user is present; also the initial state.
         *
         * @property drawerState Defaults to a [DrawerItemsState.EmptyDrawerItemsState]
         */
        data class NoUserState(
            override val drawerState: DrawerItemsState = DrawerItemsState.EmptyDrawerItemsState(),
            override val operationRunning: Boolean = false,
            override val message: UiMessage? = null,
            override val onMessageShown: (String) -> Unit = {},
            override val connectionState: AppScaffold.ConnectionState =
                AppScaffold.ConnectionState(false) {},
        ) : UiState
    }

    /**
     * Combined UI state driven across all relevant signal flows via
     * [kotlinx.coroutines.flow.combine].
     *
     * Whenever any of the lifted signals change, the flow emits a fresh
     * [UiState]: [UiState.NoUserState] when no user is present,
     * [UiState.LoggedInState] otherwise.
     */
    val uiState: StateFlow<UiState> = combine(
        userFlow,
        drawerState.uiStateFlow,
        taskLauncher.isLoading,
        sessionStore.messages.onStart<UiMessage?> { emit(null) },
        loggedInFlow,
    ) { user, drawer, isOpRunning, error, loggedIn ->
        if (user == null) {
            // combine emits only once all five flows have emitted, and the StateFlow shows
            // NoUserState() until then. The onStart false in loggedInFlow keeps that flow from
            // holding this back. This branch keeps the default connection state and ignores
            // loggedIn.
            UiState.NoUserState(
                drawerState = drawer,
                operationRunning = isOpRunning,
                message = error,
                onMessageShown = ::onMessageShown,
            )
        } else {
            // drawerEnabled is always true here.
            UiState.LoggedInState(
                drawerState = drawer,
                operationRunning = isOpRunning,
                message = error,
                onMessageShown = ::onMessageShown,
                connectionState = if (user.isValidAccount) {
                    // For valid accounts, loggedIn is ignored and the indicator is fixed to false
                    // with a no-op action.
                    AppScaffold.ConnectionState(false) {}
                } else {
                    // Only accounts that are not valid get a live indicator: it shows loggedInFlow
                    // and its action triggers syncNow().
                    AppScaffold.ConnectionState(loggedIn, ::syncNow)
                },
                drawerEnabled = true,
            )
        }
    }.toStateFlow(
        UiState.NoUserState(),
    )

    /** Marks a message as shown. */
    fun onMessageShown(message: String) {
        // Runs in scope, so the caller returns before the message reaches sessionStore.
        scope.launch { sessionStore.sendMessage(message) }
    }

    /** Starts a forced synchronization. */
    fun syncNow() {
        // Runs through the UseCaseLauncher rather than directly in scope.
        drawer.launchCatching {
            syncState.synchronize(force = true)
        }
    }
}
