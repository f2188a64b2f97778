package net.zalvitro.ui.color.navigation

import androidx.navigation.NavOptionsBuilder
import net.zalvitro.ui.navigation.Destination

/**
 * Interface defining navigation operations to be executed on the UI scope.
 *
 * Provides a contract for navigating to other screens or navigating up in the navigation stack.
 */
interface UiNavigator {

    /**
     * Navigates to the specified [destination] on the UI scope.
     *
     * @param destination Destination to navigate to.
     */
    fun navigateOnUiScope(
        destination: Destination,
        navOptions: NavOptionsBuilder.() -> Unit = {},
    )

    /**
     * Navigates up in the navigation stack on the UI scope.
     */
    fun navigateUpOnUiScope()
}
