/*
 * Exposes sync status to a screen. A pending-changes flow and the last download time are merged
 * into one state, which also carries the synchronize and navigate-up callbacks. Until both flows
 * emit, uiState holds an empty state that has only navigateUp.
 */
package net.zalvitro.ui.sync

import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.repository.SyncStatusRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.navigation.NavigationEventQueue

class SyncViewModel(
    val syncLauncher: UseCaseLauncher,
    syncStatusRepository: SyncStatusRepository,
    val syncRepository: SyncManager2,
    val navigator: NavigationEventQueue
) : BaseViewModel() {

    /**
     * Values come from the status repository's observeHasPending flow.
     */
    val isConnected: Flow<Boolean> = syncStatusRepository.observeHasPending()
    val lastSyncTime: Flow<Instant?> = syncRepository.lastDownloadTimeFlow()

    /**
     * combine waits for a first value from both sources, then emits again whenever either one
     * changes.
     */
    val uiState: StateFlow<LoadAndBackState<SyncStatusState>> = combine(isConnected, lastSyncTime) { isConnected, lastSyncTime ->
        LoadAndBackStates.fromValue(SyncStatusState(
            isConnected,
            lastSyncTime,
            this::synchronize
        ), this::navigateUp)
    }.toStateFlow(LoadAndBackStates.empty(this::navigateUp))

    fun synchronize() {
        // Runs through the injected launcher rather than inside the combine block.
        syncLauncher.launchCatching {
            syncRepository.synchronize(true)
        }
    }

    fun navigateUp() {
        navigator.navigateUp()
    }
}
