package net.zalvitro.ui.color.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Observes and performs navigation-operations of a [Navigator2] by collecting its [commandFlow] and
 * dispatching all [NavCommand]s to a [NavController].
 *
 * @param navigator The [Navigator2] whose [commandFlow] operations are performed.
 * @param navController The [NavController] used for the navigation.
 */
@Composable
fun ObserveAndPerformNavigation(
    navigator: Navigator2,
    navController: NavController,

) {
    // The handler is remembered per navController, so it is rebuilt when a different controller is
    // passed.
    observeAsEvents(
        flow = navigator.commandFlow,
        onEvent = remember(navController) {
            // Dispatches a NavCommand to the NavController.
            { command: NavCommand ->
                when (command) {
                    is NavCommand.Navigate -> {
                        navController.navigate(command.destination) {
                            command.navOptions(this)
                        }
                    }

                    NavCommand.NavigateUp -> {
                        navController.navigateUp()
                    }

                    is NavCommand.NavigateUpWithResult<*> -> {
                        // The result is stored on the previous entry before popping, so the screen
                        // returned to can read it. Without a previous entry the result is
                        // discarded, but navigateUp still runs.
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            command.key,
                            command.result
                        )
                        navController.navigateUp()
                    }

                    is NavCommand.RawNavigation -> {
                        // Runs arbitrary caller-supplied logic directly on the controller.
                        command.navigation(navController)
                    }
                }
            }
        },
    )
}
