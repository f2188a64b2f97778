package net.zalvitro.ui.networkresult

import net.zalvitro.ui.base.UiText

/**
 * The outcome of a server call: its value, or why it failed, with a message to show.
 */
sealed interface LoadResult<out T> {
    data class Success<out T>(val value: T) : LoadResult<T> {
        val data: T get() = value
        val dataValue: T get() = value
    }

    data class Failure(
        val type: FailureType,
        val message: UiText,
        val cause: Throwable? = null,
    ) : LoadResult<Nothing> {
        enum class FailureType { COULD_NOT_CONNECT, UNKNOWN_ERROR }
    }

    fun getOrNull(): T? = (this as? Success)?.value
}
