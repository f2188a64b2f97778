/*
 * UpdateAction that opens a fixed URL through a Compose UriHandler and then posts a message to the
 * given queue.
 */
package net.zalvitro.ui.updateapp

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.base.uiText
import net.zalvitro.snackbar.showMessage

class OpenUrlUpdateAction(
    val url: String,
    val uriHandler: UriHandler,
) : UpdateAction {
    override suspend fun update(messageQueue: MessageQueue) {
        uriHandler.openUri(url)
        // Reached only if openUri returns without throwing.
        messageQueue.asMessageSink().showMessage(uiText(Res.string.conflictMessage))
    }
}
