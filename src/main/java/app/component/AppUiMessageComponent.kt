/*
 * Wraps a MessageQueue in an inline value class of its own type. messages, sendMessage and
 * sendAction all pass straight to the wrapped queue, so reads and sends share that queue's state.
 * The companion's box builds one.
 */
package app.component

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.messages.UiMessage

@JvmInline
value class AppUiMessageComponent(private val component: MessageQueue) : MessageQueue {
    override val messages: Flow<UiMessage?>
        get() = component.messages

    override fun sendMessage(text: String) {
        component.sendMessage(text)
    }

    override fun sendAction(message: UiText) {
        component.sendAction(message)
    }

    companion object {
        /** Wraps [component]. */
        fun box(component: MessageQueue): AppUiMessageComponent = AppUiMessageComponent(component)
    }
}
