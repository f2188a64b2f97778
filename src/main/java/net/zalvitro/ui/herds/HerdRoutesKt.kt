/*
 * Registers the herd screens on a navigation graph, one composable destination per typed route
 * class, and hands the shared UiModule to each screen. Routes that carry data are rebuilt from the
 * back stack entry with toRoute, and their ids or flags are passed to the screen. Only the list
 * screen receives the onNavigate callback.
 */
package net.zalvitro.ui.herds

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.herds.create.HerdChangeAnimalSelectionScreen
import net.zalvitro.ui.herds.create.CreateHerdChangeScreen
import net.zalvitro.ui.herds.location.create.CreateHerdScreen
import net.zalvitro.ui.herds.location.list.ListHerdScreen
import net.zalvitro.ui.herds.location.show.ShowHerdScreen
import net.zalvitro.ui.herds.location.update.UpdateHerdScreen
import net.zalvitro.ui.herds.seen.SelectSeenAnimalsScreen

fun herdDestinations(uiModule: UiModule, builder: NavGraphBuilder, onNavigate: () -> Unit) {
    builder.composable<HerdDestinations.CreateDestination>{
        CreateHerdScreen(uiModule)
    }
    builder.composable<HerdDestinations.ListDestination>{
        ListHerdScreen(uiModule, onNavigate)
    }
    // toRoute rebuilds the Show object from the entry's arguments, so the id is whatever the
    // navigating caller put into that route.
    builder.composable<HerdDestinations.Show>{ backStackEntry ->
        ShowHerdScreen(uiModule, backStackEntry.toRoute<HerdDestinations.Show>().id)
    }
    builder.composable<HerdDestinations.Update>{ backStackEntry ->
        UpdateHerdScreen(uiModule, backStackEntry.toRoute<HerdDestinations.Update>().id)
    }
    builder.composable<HerdDestinations.AddAnimalsToHerdChange>{ backStackEntry ->
        HerdChangeAnimalSelectionScreen(uiModule, backStackEntry.toRoute<HerdDestinations.AddAnimalsToHerdChange>().herdId)
    }
    builder.composable<HerdDestinations.CreateHerdChange>{ backStackEntry ->
        val change = backStackEntry.toRoute<HerdDestinations.CreateHerdChange>()
        CreateHerdChangeScreen(uiModule, change.herdId, change.allAnimalsSelected)
    }
    builder.composable<HerdDestinations.CheckHerd>{ backStackEntry ->
        SelectSeenAnimalsScreen(uiModule, backStackEntry.toRoute<HerdDestinations.CheckHerd>().herdId)
    }
}
