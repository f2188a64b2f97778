/*
 * Wraps a throwable as a UiMessage, using the throwable's string form when its message is null,
 * and a random id by default.
 */
package net.zalvitro.ui.messages

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
fun fromThrowable(throwable: Throwable, id: String = Uuid.random().toString()) =
    UiMessage(throwable.message ?: "Error occurred: $throwable", id)
