/*
 * Helpers that wrap values as UiRequest.Success, read a request's value with a fallback, or act on
 * and transform only successes.
 */
package net.zalvitro.ui.controllers

fun <T> success(value: T, stale: Boolean = false) = UiRequest.Success(value, stale)

fun <T> T.toSuccess(stale: Boolean = false) = success(this, stale)

inline fun <T> UiRequest<T>.ifSuccess(action: (T) -> Unit) {
    if (this is UiRequest.Success) action(value)
}

inline fun <T> UiRequest<T>.getOrDefault(default: T): T = valueOrNull() ?: default

inline fun <T> UiRequest<T>.getOrElse(default: () -> T): T = valueOrNull() ?: default()

/**
 * Every non-Success state becomes Empty here.
 */
inline fun <T, R> UiRequest<T>.map(transform: (T) -> R): UiRequest<R> =
    if (this is UiRequest.Success) UiRequest.Success(transform(value)) else UiRequest.Empty
