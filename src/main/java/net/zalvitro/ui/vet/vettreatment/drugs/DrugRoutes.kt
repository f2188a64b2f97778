/*
 * Registers the four drug screens as typed destinations on a navigation graph, each built from the
 * shared UiModule; Show and Update read their record id from the route.
 */
package net.zalvitro.ui.vet.vettreatment.drugs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.vettreatment.drugs.create.CreateDrugScreen
import net.zalvitro.ui.vet.vettreatment.drugs.list.ListDrugScreen
import net.zalvitro.ui.vet.vettreatment.drugs.updatehandler.ShowDrugScreen
import net.zalvitro.ui.vet.vettreatment.drugs.editor.updateDrugScreen

fun drugDestinations(module: UiModule, builder: NavGraphBuilder, onClick: () -> Unit) {
    builder.composable<DrugDestinations.CreateDestination> { CreateDrugScreen(module) }
    // Only the list screen receives the onClick callback.
    builder.composable<DrugDestinations.ListDestination> { ListDrugScreen(module, onClick) }
    builder.composable<DrugDestinations.Show> { entry ->
        val recordId = entry.toRoute<DrugDestinations.Show>().id
        ShowDrugScreen(module, recordId)
    }
    builder.composable<DrugDestinations.Update> { entry ->
        val recordId = entry.toRoute<DrugDestinations.Update>().id
        updateDrugScreen(module, recordId)
    }
}
