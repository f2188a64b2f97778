package net.zalvitro.ui.color.navigation

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.ui.navigation.Destination

/**
 * Implementation of [UiNavigator].
 *
 * Wraps a regular [Navigator2] and executes its navigation methods within a
 * [CoroutineScope].
 *
 * @property navigator The actual [Navigator2] responsible for navigation commands.
 * @property scope The [CoroutineScope] on which navigation calls will be launched.
 */
class UiScopeNavigator(private val navigator: Navigator2, private val scope: CoroutineScope) : UiNavigator {

    override fun navigateOnUiScope(destination: Destination, navOptions: NavOptionsBuilder.() -> Unit) {
        // launch keeps this call non-suspending for callers. If the scope is cancelled while
        // navigate is still waiting, that command is lost.
        scope.launch { navigator.navigate(destination, navOptions) }
    }

    override fun navigateUpOnUiScope() {
        // Uses the same launch-and-wait path as navigateOnUiScope. Cancelling the scope drops a
        // pending navigate-up.
        scope.launch { navigator.navigateUp() }
    }
}
