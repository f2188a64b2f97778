/*
 * Adapts MessageQueue onto a private MessageStore: sendAction queues the text, sendMessage removes
 * queued entries whose id equals the string, and messages exposes the store's head.
 */
package net.zalvitro.ui.messages

import kotlinx.coroutines.flow.Flow
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.UiText

class MessageSinkImpl : MessageQueue {
    private val store = MessageStore()

    override val messages: Flow<UiMessage?> get() = store.messages

    override fun sendMessage(message: String): Unit = store.removeById(message)

    override fun sendAction(text: UiText) = store.addText(text)
}
