package net.zalvitro.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

sealed interface NavigationAction {
    /**
     * Lambdas compare by identity, so Navigate values with separately created option blocks are
     * unequal.
     */
    data class Navigate(
        val destination: Destination,
        val navOptions: NavOptionsBuilder.() -> Unit = {},
    ) : NavigationAction

    data object NavigateUp : NavigationAction

    data class NavigateUpWithResult<T>(
        val key: String,
        val result: T,
    ) : NavigationAction

    data class Replace(
        val destination: Destination,
    ) : NavigationAction

    /**
     * Hands the NavController to the lambda for navigation the other actions don't express.
     */
    data class RawNavigation(
        val navigation: (NavController) -> Unit
    ) : NavigationAction
}
