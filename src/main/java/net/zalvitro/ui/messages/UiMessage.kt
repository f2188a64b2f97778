package net.zalvitro.ui.messages

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText

/**
 * Each instance gets a random id by default, so equal texts still differ by id.
 */
@OptIn(ExperimentalUuidApi::class)
data class UiMessage(
    val message: UiText,
    // identifier used to remove the message from the store.
    val id: String = Uuid.random().toString()
) {
    /**
     * Wraps a plain string as UiText; the id rule is the same as the primary constructor.
     */
    constructor(message: String, id: String = Uuid.random().toString()) :
            this(message.toUiText(), id)

    /** The text to show. */
    val text: UiText get() = message

    /** The id onMessageShown reports back. */
    val messageId: String get() = id
}
