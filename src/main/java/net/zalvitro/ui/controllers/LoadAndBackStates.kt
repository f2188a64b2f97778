/*
 * Factory functions that build a LoadAndBackState; each one goes through fromState, which packs
 * the load state and back callback into LoadAndBackStateImpl.
 */
package net.zalvitro.ui.controllers

fun <T> empty(
    onNavigateUp: () -> Unit,
): LoadAndBackState<T> = fromState(UiRequest.Empty, onNavigateUp)

fun <T> fromState(
    loadState: UiRequest<T>,
    onNavigateUp: () -> Unit,
): LoadAndBackState<T> = LoadAndBackStateImpl(
    loadState = loadState,
    onNavigateUp = onNavigateUp,
)

/**
 * isRefreshing is passed on as the success's stale flag.
 */
fun <T> T.fromValue(
    onNavigateUp: () -> Unit,
    isRefreshing: Boolean = false,
): LoadAndBackState<T> = fromState(
    loadState = this.toSuccess(stale = isRefreshing),
    onNavigateUp = onNavigateUp,
)

fun <T> wrapState(
    loadState: UiRequest<T>,
    onNavigateUp: () -> Unit,
): LoadAndBackState<T> = fromState(
    loadState = loadState,
    onNavigateUp = onNavigateUp,
)
