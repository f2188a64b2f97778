package net.zalvitro.ui.navigation

import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest

/**
 * Something a screen can leave. Implementers override one of the back actions; [navigateUp], which the screens call,
 * goes through [onBack], [navigateBack] and [goBack] in turn, so it reaches whichever is overridden.
 */
interface Navigable {
    fun navigateUp() = onBack()

    fun onBack() = navigateBack()

    fun navigateBack() = goBack()

    fun goBack() {}

    fun onBackPressed() = navigateUp()

    /** The state before anything is loaded: empty, with back wired to [navigateUp]. */
    val navigationState: LoadAndBackState<Nothing> get() = LoadAndBackStates.empty(::navigateUp)

    /** [value] as a loaded state whose back action is [navigateUp]. */
    fun <T> wrapValue(value: T): LoadAndBackState<T> = LoadAndBackStates.fromValue(value, ::navigateUp)

    /** This value as a loaded state whose back action is [navigateUp]. */
    fun <T> T.provide(): LoadAndBackState<T> = wrapValue(this)

    /** This value as a loaded state; a default (placeholder) value is marked as still refreshing. */
    fun <T> T.provideOr(isDefault: Boolean = false): LoadAndBackState<T> =
        LoadAndBackStates.fromValue(this, ::navigateUp, isRefreshing = isDefault)

    /** [value] as a loaded state, in the call form `provideOr(value)`. */
    fun <T> provideOr(value: T): LoadAndBackState<T> = value.provideOr()

    /** The state before anything is loaded. */
    fun <T> provideNull(): LoadAndBackState<T> = LoadAndBackStates.empty(::navigateUp)

    /** The state while loading. */
    fun <T> loading(): LoadAndBackState<T> = LoadAndBackStates.fromState(UiRequest.Loading, ::navigateUp)

    fun <T> provideLoading(): LoadAndBackState<T> = loading()
}
