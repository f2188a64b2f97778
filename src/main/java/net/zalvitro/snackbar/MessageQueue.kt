/*
 * Takes text messages or UI-text actions and exposes queued messages as a nullable stream.
 */
package net.zalvitro.snackbar

import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.messages.UiMessage

interface MessageQueue {
    fun sendMessage(message: String)
    fun sendAction(action: UiText)
    val messages: Flow<UiMessage?>
}
