package net.zalvitro.ui.controllers

/** What a screen has to show: nothing yet, loading, or the loaded value (stale while it reloads). */
sealed class UiRequest<out T> {
    data object Empty : UiRequest<Nothing>()

    data object Loading : UiRequest<Nothing>()

    data class Success<out T>(val value: T, val stale: Boolean = false) : UiRequest<T>()

    fun valueOrNull(): T? = (this as? Success)?.value
    fun getOrNull(): T? = valueOrNull()

    fun isLoading(): Boolean = this is Loading || (this is Success && stale)

    /** A short text for the state: an ellipsis while loading, else nothing. */
    fun text(): String = if (this is Loading) "…" else ""
}

/** The load-and-back state builders, for callers that name them through this object. */
object LoadAndBackStates {
    fun <T> empty(onNavigateUp: () -> Unit): LoadAndBackState<T> = net.zalvitro.ui.controllers.empty(onNavigateUp)

    fun <T> fromState(loadState: UiRequest<T>, onNavigateUp: () -> Unit): LoadAndBackState<T> =
        net.zalvitro.ui.controllers.fromState(loadState, onNavigateUp)

    fun <T> fromValue(value: T, onNavigateUp: () -> Unit, isRefreshing: Boolean = false): LoadAndBackState<T> =
        value.fromValue(onNavigateUp, isRefreshing)

    fun <T> wrapState(loadState: UiRequest<T>, onNavigateUp: () -> Unit): LoadAndBackState<T> =
        net.zalvitro.ui.controllers.wrapState(loadState, onNavigateUp)
}
