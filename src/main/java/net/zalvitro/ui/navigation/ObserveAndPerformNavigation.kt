/*
 * Performs each head of a NavigationEventQueue on a NavController, one at a time: a LaunchedEffect
 * logs the action, adds a Sentry breadcrumb, runs the matching call and then consumes the action
 * in finally, which lets the next head through.
 */
package net.zalvitro.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb

/**
 * Pushes the destination after popping the current entry inclusively, so it replaces that screen;
 * with no current entry nothing is popped.
 */
fun <T : Any> NavController.navigate(destination: T) {
    val current = currentBackStackEntry?.destination
    navigate(destination, PopUpToCurrentDestination(current))
}

@Composable
fun ObserveAndPerformNavigation(navigator: NavigationEventQueue, navController: NavController) {
    val event = navigator.distinctHeads.collectAsStateWithLifecycle(null).value
    event?.value?.let {
        // Keyed on the queued entry, so the effect restarts when the head changes, also for an
        // action equal to the one just consumed.
        LaunchedEffect(event) {
            AppLogger.logger.d { "Navigating to $it" }
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "navigation"
                message = it.toString()
                level = SentryLevel.INFO
            })
            try {
                when (it) {
                    is NavigationAction.NavigateToDestination -> navController.navigate(it.destination) {
                        it.navOptions(this)
                    }

                    // With no previous entry, going up from the root does nothing, but the action
                    // is still consumed.
                    NavigationAction.NavigateUp -> if (navController.previousBackStackEntry != null) navController.navigateUp()

                    is NavigationAction.RawNavigation -> it.navigation(navController)

                    is NavigationAction.ReplaceDestination -> navController.navigate(
                        it.destination,
                        PopUpToCurrentDestination(navController.currentBackStackEntry?.destination)
                    )

                    is NavigationAction.NavigateUpWithResult<*> -> {
                        // The result is written into the previous entry's saved state under its
                        // key before leaving, so the screen returned to can read it.
                        navController.previousBackStackEntry?.savedStateHandle?.set(it.key, it.result)
                        navController.navigateUp()
                    }
                }
            } finally {
                AppLogger.logger.d { "Current destination ${navController.currentDestination}" }
                // Runs even if navigation throws, so a failed action does not block the queue.
                navigator.consume(it)
            }
        }
    }
}
