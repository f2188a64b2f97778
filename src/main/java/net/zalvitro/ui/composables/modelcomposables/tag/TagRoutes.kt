/*
 * Registers the tag create, list, show and update screens in a navigation graph, reads each
 * screen's arguments from its typed route and hands every screen the same UiModule.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.modelcomposables.tag.create.CreateTagScreen
import net.zalvitro.ui.composables.modelcomposables.tag.list.ListTagScreen
import net.zalvitro.ui.composables.modelcomposables.tag.show.ShowTagScreen
import net.zalvitro.ui.composables.modelcomposables.tag.update.UpdateTagScreen

fun tagDestinations(
    uiModule: UiModule,
    navGraphBuilder: NavGraphBuilder,
    openDrawerState: () -> Unit,
) {
    // Animal ids come from the route as a list and are turned into a set, so a repeated id reaches
    // the screen only once, e.g. [a, a, b] becomes {a, b}.
    navGraphBuilder.composable<TagDestinations.Create> { navBackStackEntry ->
        val animalIds =
            navBackStackEntry.toRoute<TagDestinations.Create>().animalIds.toSet()
        CreateTagScreen(uiDiComponent = uiModule, animalIdList = animalIds)
    }

    // The list screen reads no route arguments and gets only the drawer opener.
    navGraphBuilder.composable<TagDestinations.ListDestination> {
        ListTagScreen(uiModule, openDrawerState)
    }

    // Show and update each read just a single id from their route.
    navGraphBuilder.composable<TagDestinations.Show> { navBackStackEntry ->
        val id = navBackStackEntry.toRoute<TagDestinations.Show>().id
        ShowTagScreen(uiDiComponent = uiModule, id = id)
    }

    navGraphBuilder.composable<TagDestinations.Update> { navBackStackEntry ->
        val id = navBackStackEntry.toRoute<TagDestinations.Update>().id
        UpdateTagScreen(uiDiComponent = uiModule, id = id)
    }
}
