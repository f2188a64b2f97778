/*
 * Opens a fixed URL in the platform URI handler and then posts a confirmation message to the
 * shared message queue. The handler is fetched lazily, so requireUriHandler only runs on the first
 * openLink call. Both entry points run the same coroutine in viewModelScope, which is cancelled
 * when the view model is cleared.
 */
package net.zalvitro.ui.splash.openlink

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.AppUiMessageComponent
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.launch
import net.zalvitro.resources.Res
import net.zalvitro.resources.link_opened_message
import net.zalvitro.ui.base.uiText
import net.zalvitro.snackbar.post
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecases.export.UriHandlerManager

class OpenLinkViewModel(
    val url: String,
    val navigator: NavigationEventQueue,
    val cache: MessageQueue,
    val uriProvider: UriHandlerManager,
) : ViewModel() {
    val uriHandler: UriHandler by lazy { uriProvider.requireUriHandler() }

    /** What the blocking-message screen's button does: open the message's page. */
    fun displayMessage() = openLink()

    fun openLink() {
        viewModelScope.launch {
            // The message is posted only after openUri returns; if openUri throws, the coroutine
            // ends before posting.
            uriHandler.openUri(url)
            AppUiMessageComponent
                .box(cache)
                .post(uiText(Res.string.link_opened_message))
        }
    }
}
