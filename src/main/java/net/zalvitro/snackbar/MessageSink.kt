package net.zalvitro.snackbar

import net.zalvitro.UnexpectedException
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

/** Where a screen sends the messages the snackbar shows. */
typealias MessageSink = MessageQueue

/** The queue as the sink of messages. */
fun MessageQueue.messageSink(): MessageSink = this
fun MessageQueue.asMessageSink(): MessageSink = this
val MessageQueue.messageSink: MessageSink get() = this
fun MessageQueue.messageHost(): MessageSink = this
fun MessageQueue.box(): MessageSink = this
@JvmName("boxOf")
fun box(queue: MessageQueue): MessageSink = queue

/** Queues [text] for the snackbar. */
fun MessageQueue.showMessage(text: UiText) = sendAction(text)
fun MessageQueue.showMessage(resource: StringResource) = sendAction(resource.toUiText())
fun MessageQueue.sendMessage(text: UiText) = sendAction(text)
fun MessageQueue.send(text: UiText) = sendAction(text)
fun MessageQueue.post(text: UiText) = sendAction(text)
fun MessageQueue.show(text: UiText) = sendAction(text)
fun MessageQueue.report(resource: StringResource) = sendAction(resource.toUiText())

/** Queues an error for the snackbar: the text, an [UnexpectedException]'s message resource, or the throwable's message. */
fun MessageQueue.showError(text: UiText) = sendAction(text)
fun MessageQueue.showError(resource: StringResource) = sendAction(resource.toUiText())
fun MessageQueue.showError(error: Throwable) =
    sendAction((error as? UnexpectedException)?.error?.toUiText() ?: (error.message ?: error.toString()).toUiText())
fun MessageQueue.sendError(text: UiText) = sendAction(text)

@JvmName("showMessageIn")
fun showMessage(sink: MessageQueue, text: UiText) = sink.sendAction(text)
@JvmName("showResourceIn")
fun showMessage(sink: MessageQueue, resource: StringResource) = sink.sendAction(resource.toUiText())
fun MessageQueue.sendSuccess(text: UiText) = sendAction(text)
fun MessageQueue.sendSuccess(resource: StringResource) = sendAction(resource.toUiText())
