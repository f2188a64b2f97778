/*
 * Registers the animal screens on a navigation graph, one composable destination per typed route
 * class in AnimalDestinations. Each destination that carries an animal id decodes its route from
 * the back stack entry with toRoute and hands that id, together with the shared UI module, to its
 * screen. This function has to run inside the NavHost builder before any of these routes is
 * navigated to.
 */
package net.zalvitro.ui.animal

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.actions.AnimalShowScreen
import net.zalvitro.ui.animal.consolidated.ConsolidatedAnimalShowScreen
import net.zalvitro.ui.animal.creategendernotification.CreateGenderNotificationScreen
import net.zalvitro.ui.animal.familytree.AnimalFamilyTreeScreen
import net.zalvitro.ui.animal.form.UpdateAnimalScreen
import net.zalvitro.ui.animal.inseminatedfemales.InseminatedFemalesScreen
import net.zalvitro.ui.importdata.createinseminatorbull.CreateInseminatorBullAnimalScreen

fun animalDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    onBack: () -> Unit,
) {
    // toRoute rebuilds the typed route from the entry's saved arguments, so animalId is the value
    // supplied when navigating here.
    builder.composable<AnimalDestinations.AnimalShowScreen> { navBackStackEntry ->
        val route: AnimalDestinations.AnimalShowScreen = navBackStackEntry.toRoute()
        AnimalShowScreen(uiModule, route.animalId)
    }
    builder.composable<AnimalDestinations.Update> { navBackStackEntry ->
        val destination = navBackStackEntry.toRoute<AnimalDestinations.Update>()
        UpdateAnimalScreen(uiModule, destination.animalId)
    }
    // This route carries no arguments, so the screen receives only the module.
    builder.composable<AnimalDestinations.CreateInseminatorBull> {
        CreateInseminatorBullAnimalScreen(uiModule)
    }
    builder.composable<AnimalDestinations.GenderNotification> { navBackStackEntry ->
        val destination = navBackStackEntry.toRoute<AnimalDestinations.GenderNotification>()
        CreateGenderNotificationScreen(uiModule, destination.animalId)
    }
    builder.composable<AnimalDestinations.FamilyTree> { navBackStackEntry ->
        val destination = navBackStackEntry.toRoute<AnimalDestinations.FamilyTree>()
        AnimalFamilyTreeScreen(uiModule, destination.animalId)
    }
    builder.composable<AnimalDestinations.ConsolidatedAnimalShow> { navBackStackEntry ->
        val destination = navBackStackEntry.toRoute<AnimalDestinations.ConsolidatedAnimalShow>()
        ConsolidatedAnimalShowScreen(uiModule, destination.animalId)
    }
    builder.composable<AnimalDestinations.InseminatedFemales> { navBackStackEntry ->
        val destination = navBackStackEntry.toRoute<AnimalDestinations.InseminatedFemales>()
        InseminatedFemalesScreen(uiModule, destination.animalId)
    }
}
