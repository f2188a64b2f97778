package net.zalvitro.ui.color.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import net.zalvitro.ui.navigation.Destination

/**
 * Commands that are used to invoke specific navigation actions on the UI.
 */
sealed interface NavCommand {
    /**
     * Navigates to a destination using the Jetpack Navigation component.
     *
     * @property destination the target destination
     * @property navOptions options to customize navigation behavior like popping back stack,
     * launching singleTop, etc. This value is applied in [NavController.navigate].
     */
    data class Navigate(
        val destination: Destination,
        val navOptions: NavOptionsBuilder.() -> Unit = {}
    ) : NavCommand

    /**
     * Triggers a navigate-up action.
     */
    data object NavigateUp : NavCommand

    /**
     * Navigates up the backstack and sets a result.
     */
    data class NavigateUpWithResult<T>(val key: String, val result: T) : NavCommand

    /**
     * Performs and executes [NavController] logic directly.
     */
    data class RawNavigation(val navigation: NavController.() -> Unit) : NavCommand
}
