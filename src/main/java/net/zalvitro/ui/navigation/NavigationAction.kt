/*
 * Models navigation requests as a closed set of cases, each carrying only what its kind needs, so
 * a when over them can be exhaustive.
 */
package net.zalvitro.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

sealed class NavigationAction {
    /**
     * Equality compares the navOptions lambda by identity.
     */
    data class NavigateToDestination(
        val destination: Destination,
        val navOptions: NavOptionsBuilder.() -> Unit,
    ) : NavigationAction()

    data object NavigateUp : NavigationAction()
    data class ReplaceDestination(val destination: Destination) : NavigationAction()
    data class NavigateUpWithResult<T>(val key: String, val result: T) : NavigationAction()
    data class RawNavigation(val navigation: NavController.() -> Unit) : NavigationAction()
}
