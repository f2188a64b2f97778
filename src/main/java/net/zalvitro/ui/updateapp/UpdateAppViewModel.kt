/*
 * Holds what the update screen needs: runUpdate launches the injected UpdateAction in
 * viewModelScope and passes appInfo as the queue for its messages.
 */
package net.zalvitro.ui.updateapp

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.launch
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecases.export.UriHandlerManager

class UpdateAppViewModel(
    val navigator: NavigationEventQueue,
    val appInfo: MessageQueue,
    val uriSource: UriHandlerManager,
    private val appConfig: UseCaseLauncher,
    private val updateAction: UpdateAction,
) : ViewModel() {

    /**
     * requireUriHandler is called on first read, not at construction.
     */
    val uriHandler: UriHandler by lazy { uriSource.requireUriHandler() }

    fun runUpdate() {
        // viewModelScope cancels this update when the ViewModel is cleared.
        viewModelScope.launch {
            updateAction.update(appInfo)
        }
    }
}
