/*
 * Keeps a queue of UiMessages in a MutableStateFlow and exposes only the head as a flow. Adding a
 * message whose text is already queued does nothing. Removing by id drops every entry with that
 * id, which lets the next message surface as the new head.
 */
package net.zalvitro.ui.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import net.zalvitro.ui.base.UiText

internal class MessageStore {
    private val state = MutableStateFlow<List<UiMessage>>(emptyList())

    /**
     * Collectors see null when the queue is empty, and distinctUntilChanged hides repeats of an
     * unchanged head. For example, adding B to [A] emits nothing new. Removing A's id then emits
     * B, and removing B's id emits null.
     */
    val messages: Flow<UiMessage?> = state.firstItemFlow.distinctUntilChanged()

    /**
     * Appends [message] unless a message with the same content is already queued.
     */
    fun addMessage(message: UiMessage) {
        state.update {
            if (it.any { queued -> queued.message == message.message }) it else it + message
        }
    }

    fun addText(text: UiText) = addMessage(UiMessage(text))

    /**
     * Scrap messages with ID [id] from the store.
     */
    fun removeById(id: String) =
        state.update { messages ->
            messages.filterNot { it.id == id }
        }


    private val Flow<List<UiMessage>>.firstItemFlow
        get() = FirstItemFlow(source = this)

    private class FirstItemFlow(
        private val source: Flow<List<UiMessage>>
    ) : Flow<UiMessage?> {
        // Each list from upstream is forwarded as its first element, or as null when the list is
        // empty.
        override suspend fun collect(collector: FlowCollector<UiMessage?>) =
            source.collect(FirstItemCollector(collector))

        private class FirstItemCollector(
            private val collector: FlowCollector<UiMessage?>
        ) : FlowCollector<List<UiMessage>> {
            override suspend fun emit(value: List<UiMessage>) {
                collector.emit(value.firstOrNull())
            }
        }
    }
}
