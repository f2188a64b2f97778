/*
 * Turns navigation requests into fixed Destination values pushed onto a shared
 * NavigationEventQueue. Each method only enqueues, so the screen change happens wherever that
 * queue is consumed.
 */
package net.zalvitro.ui.routing

import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.exploitations.ExploitationDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.drugs.DrugDestinations
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderDestinations
import net.zalvitro.ui.vet.vettreatment.vets.VetDestinations

class DestinationNavigator(val navigator: NavigationEventQueue): BaseViewModel() {

    fun navigateToTags() {
        navigator.navigate(TagDestinations.ListDestination)
    }

    fun navigateToExploitations() {
        // Unlike the other list routes, this one takes an argument; false is passed on unchanged,
        // and its meaning lies in ExploitationDestinations.
        navigator.navigate(ExploitationDestinations.List(false))
    }

    fun navigateToVets() {
        navigator.navigate(VetDestinations.ListDestination)
    }

    fun navigateToMedicineProviders() {
        navigator.navigate(MedicineProviderDestinations.ListDestination)
    }

    fun navigateToDrugs() {
        navigator.navigate(DrugDestinations.ListDestination)
    }

    fun navigateToHome() {
        // Home maps to the InseminatorsLists destination rather than a route of its own.
        navigator.navigate(Destination.InseminatorsLists)
    }

}
