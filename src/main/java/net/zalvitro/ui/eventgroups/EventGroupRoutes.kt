/*
 * Registers the event-group list and detail routes in a navigation graph, decoding each typed
 * route from its back stack entry and passing it, with the shared UiModule and back callback, to
 * the matching screen.
 */
package net.zalvitro.ui.eventgroups

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.eventgroups.detail.EventGroupShowScreen
import net.zalvitro.ui.eventgroups.list.EventGroupListScreen

fun eventGroupDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    goBack: () -> Unit
) {
    with(builder) {
        composable<EventGroupDestinations.List> { backStackEntry ->
            with(backStackEntry.toRoute<EventGroupDestinations.List>()) {
                // A null group name opens the list screen with no group; otherwise the decoded
                // group is passed on.
                getGroupType().let {
                    if (it == null) EventGroupListScreen(uiModule, goBack)
                    else EventGroupListScreen(uiModule, it, goBack)
                }
            }
        }
        composable<EventGroupDestinations.Show> {
            // The Show route's group id is passed to the screen.
            EventGroupShowScreen(uiDiComponent = uiModule, eventGroupId = it.toRoute<EventGroupDestinations.Show>().eventGroupId)
        }
    }
}
