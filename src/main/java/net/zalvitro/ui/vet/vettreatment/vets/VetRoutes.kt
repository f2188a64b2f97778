/*
 * Registers the four vet screens as typed destinations on the caller's navigation graph, each
 * given the shared UiModule.
 */
package net.zalvitro.ui.vet.vettreatment.vets

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.vettreatment.vets.list.ListVetScreen
import net.zalvitro.ui.vet.vettreatment.vets.screen.UpdateVetScreen
import net.zalvitro.ui.vet.vettreatment.vets.show.ShowVetScreen
import net.zalvitro.ui.vet.vettreatment.vets.vetcreate.CreateVetScreen

fun vetDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    onVetPicked: () -> Unit,
) {
    builder.composable<VetDestinations.CreateDestination> { CreateVetScreen(uiModule) }
    builder.composable<VetDestinations.ListDestination> { backStackEntry ->
        ListVetScreen(uiModule, onToggleDrawer = onVetPicked)
    }
    builder.composable<VetDestinations.Show> { backStackEntry ->
        val id = backStackEntry.toRoute<VetDestinations.Show>().id
        ShowVetScreen(uiModule, id)
    }
    builder.composable<VetDestinations.Update> { backStackEntry ->
        val id = backStackEntry.toRoute<VetDestinations.Update>().id
        UpdateVetScreen(uiModule, id)
    }
}
