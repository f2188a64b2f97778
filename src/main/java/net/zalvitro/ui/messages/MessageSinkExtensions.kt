/*
 * Extension helpers that route every StringResource or UiText send into MessageQueue.sendAction,
 * converting resources with toUiText first. The many names are aliases over the same path.
 */
package net.zalvitro.ui.messages

import net.zalvitro.UnexpectedException
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

/**
 * A null resource sends nothing, so callers can pass optional resources without checking them.
 */
fun MessageQueue.sendIfNotNull(message: StringResource?) {
    message?.let { sendResource(it) }
}

fun MessageQueue.sendResource(message: StringResource) = sendUiText(message.toUiText())

fun MessageQueue.sendResourceAsText(message: StringResource) = sendResource(message)

fun MessageQueue.sendResourceMessage(message: StringResource) = sendResource(message)

/**
 * Sends nothing when the exception's error resource is null.
 */
fun MessageQueue.sendError(e: UnexpectedException) = sendIfNotNull(e.error)

fun MessageQueue.sendError(message: StringResource) = sendResource(message)


fun MessageQueue.sendText(message: UiText) = sendUiText(message)

fun MessageQueue.sendUiText(message: UiText) = sendAction(message)

fun MessageQueue.sendMessage(message: UiText) = sendUiText(message)

/** The helpers for callers that name them through this object. */
object MessageSinkExtensions {
    fun showMessage(sink: MessageQueue, message: StringResource) = sink.sendResource(message)
}
