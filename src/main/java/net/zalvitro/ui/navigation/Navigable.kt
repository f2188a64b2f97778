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

    /** The names other view models give [provideNull]. */
    fun <T> emptyState(): LoadAndBackState<T> = provideNull()

    fun <T> emptyResult(): LoadAndBackState<T> = provideNull()

    fun <T> initialState(): LoadAndBackState<T> = provideNull()

    fun <T> emptyViewState(): LoadAndBackState<T> = provideNull()

    fun <T> stateOf(value: T): LoadAndBackState<T> = wrapValue(value)

    /** This value as a loaded state whose back action is [navigateUp]. */
    fun <T> T.wrap(): LoadAndBackState<T> = wrapValue(this)

    fun <T> loaded(value: T, isDefault: Boolean): LoadAndBackState<T> = value.provideOr(isDefault)

    /** [request] as a state whose back action is [navigateUp]. */
    fun <T> provide(request: UiRequest<T>): LoadAndBackState<T> = LoadAndBackStates.fromState(request, ::navigateUp)

    /** [request] as a state; an empty request shows as loading. */
    fun <T> provideLazy(request: UiRequest<T>): LoadAndBackState<T> =
        provide(if (request is UiRequest.Empty) UiRequest.Loading else request)
}

/** [value] as a loaded state, the name the sign-in view model gives [Navigable.wrapValue]; outside the interface, as
 * inside it its JVM signature would be that of [Navigable.wrap]. */
fun <T> Navigable.wrap(value: T): LoadAndBackState<T> = wrapValue(value)
