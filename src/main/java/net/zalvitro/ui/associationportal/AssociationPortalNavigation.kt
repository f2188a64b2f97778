/*
 * Registers the association portal's screens in a Compose Navigation graph that uses type-safe
 * route classes. The public entry function creates a nested graph under the Start route and sets a
 * Hub instance as its start destination. A private extension then adds one composable for each
 * route type. Each composable decodes its back stack entry with toRoute and passes the route's
 * arguments, along with the shared uiModule, to the matching screen. The onClick callback is
 * forwarded only to the hub and admin hub screens.
 */
package net.zalvitro.ui.associationportal

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.adminhub.AssociationPortalAdminHubScreen as AdminHubScreen
import net.zalvitro.ui.associationportal.animalfamilytree.AssociationPortalAnimalFamilyTreeScreen as AnimalFamilyTreeScreen
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsScreen as Screen
import net.zalvitro.ui.associationportal.animalshow.AssociationPortalAnimalShowScreen
import net.zalvitro.ui.associationportal.aubracfranceanimals.AssociationPortalAubracFranceAnimalsScreen as AubracFranceAnimalsScreen
import net.zalvitro.ui.associationportal.farmers.AssociationPortalUnconsolidatedBirthsScreen as UnconsolidatedBirthsScreen
import net.zalvitro.ui.associationportal.members.AssociationPortalMembersScreen as MembersScreen
import net.zalvitro.ui.associationportal.myanimals.MyConsolidatedAnimalsScreen
import net.zalvitro.ui.associationportal.hub.AssociationPortalHubScreen
import net.zalvitro.ui.associationportal.stats.AssociationPortalStatsScreen
import net.zalvitro.ui.associationportal.unconsolidatedfrench.AssociationPortalUnconsolidatedFrenchAnimalsScreen as UnconsolidatedFrenchAnimalsScreen
import net.zalvitro.ui.associationportal.usersettings.AssociationPortalUserSettingsScreen
import net.zalvitro.ui.associationportal.validateanimals.ValidateUserAnimalsConfigScreen
import net.zalvitro.ui.associationportal.validateanimals.ValidateUserAnimalsScreen
import net.zalvitro.ui.associationportal.validateanimals.ValidateUserScreen

/**
 * The with block makes builder the receiver, so the navigation call and the nested addDestinations
 * call both act on the graph the caller supplied.
 */
fun associationPortalDestinations(uiModule: UiModule, builder: NavGraphBuilder, onClick: () -> Unit) = with(builder) {
    // Entering the Start route opens the Hub destination built from the startDestination instance
    // below, with whatever associationId that instance holds. Every destination added by
    // addDestinations becomes part of this nested graph.
    navigation<AssociationPortalDestinations.Start>(
        startDestination = AssociationPortalDestinations.Hub("")
    ) {
        addDestinations(uiModule, onClick)
    }
}

/**
 * This extension is private, so these destinations are added only through
 * associationPortalDestinations, inside its nested navigation block. uiModule and onClick pass
 * through unchanged to the screens.
 */
private fun NavGraphBuilder.addDestinations(
    uiModule: UiModule,
    onClick: () -> Unit
) {
    composable<AssociationPortalDestinations.Hub> {
        // toRoute rebuilds the Hub object from the entry's arguments. Only its associationId is
        // read here, and onClick is forwarded so the hub can report clicks to the caller.
        AssociationPortalHubScreen(uiModule, it.toRoute<AssociationPortalDestinations.Hub>().associationId, onClick)
    }
    composable<AssociationPortalDestinations.Stats> {
        AssociationPortalStatsScreen(uiModule, it.toRoute<AssociationPortalDestinations.Stats>().associationId)
    }
    composable<AssociationPortalDestinations.Members> {
        MembersScreen(uiModule, it.toRoute<AssociationPortalDestinations.Members>().associationId)
    }
    composable<AssociationPortalDestinations.Animals> {
        // Screen is the import alias for AssociationPortalAnimalsScreen. It gets a fixed true as
        // its third argument, and no other screen in this graph takes such a flag.
        Screen(uiModule, it.toRoute<AssociationPortalDestinations.Animals>().associationId, true)
    }
    composable<AssociationPortalDestinations.AubracFranceAnimals> {
        AubracFranceAnimalsScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.AubracFranceAnimals>().associationId
        )
    }
    composable<AssociationPortalDestinations.UserSettings> {
        AssociationPortalUserSettingsScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.UserSettings>().associationId
        )
    }
    composable<AssociationPortalDestinations.AnimalShow> {
        // The route is decoded once and then reused for both associationId and animalId, instead
        // of calling toRoute separately for each field.
        val route = it.toRoute<AssociationPortalDestinations.AnimalShow>()
        AssociationPortalAnimalShowScreen(
            uiModule,
            route.associationId,
            route.animalId
        )
    }
    composable<AssociationPortalDestinations.AnimalFamilyTree> {
        // Like AnimalShow, this route carries an animalId as well as the associationId, and both
        // are passed positionally in that order.
        val route = it.toRoute<AssociationPortalDestinations.AnimalFamilyTree>()
        AnimalFamilyTreeScreen(
            uiModule,
            route.associationId,
            route.animalId
        )
    }
    composable<AssociationPortalDestinations.UnconsolidatedBirths> {
        UnconsolidatedBirthsScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.UnconsolidatedBirths>().associationId
        )
    }
    composable<AssociationPortalDestinations.UnconsolidatedFrenchAnimals> {
        UnconsolidatedFrenchAnimalsScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.UnconsolidatedFrenchAnimals>().associationId
        )
    }
    composable<AssociationPortalDestinations.AdminHub> {
        // AdminHub is the only destination besides Hub that receives onClick.
        AdminHubScreen(uiModule, it.toRoute<AssociationPortalDestinations.AdminHub>().associationId, onClick)
    }
    composable<AssociationPortalDestinations.MyConsolidatedAnimals> {
        MyConsolidatedAnimalsScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.MyConsolidatedAnimals>().associationId
        )
    }
    composable<AssociationPortalDestinations.ValidateUserAnimalsConfig> {
        ValidateUserAnimalsConfigScreen(
            uiModule,
            it.toRoute<AssociationPortalDestinations.ValidateUserAnimalsConfig>().associationId
        )
    }
    composable<AssociationPortalDestinations.ValidateUser> {
        // ValidateUser carries userId and userName in addition to associationId. All three are
        // passed positionally, so their order here must match the screen's parameter order.
        val route = it.toRoute<AssociationPortalDestinations.ValidateUser>()
        ValidateUserScreen(
            uiModule,
            route.associationId,
            route.userId,
            route.userName
        )
    }
    composable<AssociationPortalDestinations.ValidateUserAnimals> {
        // ValidateUserAnimals carries a userId but no userName, unlike ValidateUser. Only
        // associationId and userId are handed to the screen.
        val route = it.toRoute<AssociationPortalDestinations.ValidateUserAnimals>()
        ValidateUserAnimalsScreen(
            uiModule,
            route.associationId,
            route.userId
        )
    }
}
