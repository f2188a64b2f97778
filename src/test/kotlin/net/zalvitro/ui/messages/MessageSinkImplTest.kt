/*
 * Sends a text through MessageSinkImpl, waits for it on messages, acknowledges it with sendMessage
 * and its messageId, then expects null as the next value read.
 */
package net.zalvitro.ui.messages

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.ui.base.uiText
import kotlin.test.Test
import kotlin.test.assertNull

class MessageSinkImplTest {
    @Test
    fun aShownMessageLeavesTheQueueSoItIsNotShownAgain() = runBlocking {
        val sink = MessageSinkImpl()
        sink.sendAction(uiText("Saved"))
        // The filter skips null values and the timeout bounds the wait.
        val shown = withTimeout(60_000) { sink.messages.first { it != null } }!!

        // The snackbar reports the message shown by its id.
        sink.sendMessage(shown.messageId)

        assertNull(withTimeout(60_000) { sink.messages.first() })
    }
}
