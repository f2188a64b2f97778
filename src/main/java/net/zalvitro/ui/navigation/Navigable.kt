package net.zalvitro.ui.navigation

import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates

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
}
