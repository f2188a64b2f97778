/*
 * Drives DestinationNavigator over a NavigationEventQueue. The first test calls each card's method
 * in turn and reads the queued action. The second keeps one collector running, as a navigation
 * host would, and checks that the same card tapped again after its action was consumed is
 * delivered again.
 */
package net.zalvitro.ui.routing

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.exploitations.ExploitationDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.drugs.DrugDestinations
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderDestinations
import net.zalvitro.ui.vet.vettreatment.vets.VetDestinations

/** The other-models hub: each card opens its list. */
class OtherModelHubTest {
    @Test
    fun eachCardOpensItsList() = runBlocking {
        val queue = NavigationEventQueue()
        val hub = DestinationNavigator(queue)
        // Each pair holds a bound method of the hub and the destination it must queue;
        // navigateToHome is paired with Destination.InseminatorsLists.
        val cards = listOf<Pair<() -> Unit, Destination>>(
            hub::navigateToTags to TagDestinations.ListDestination,
            hub::navigateToExploitations to ExploitationDestinations.List(false),
            hub::navigateToVets to VetDestinations.ListDestination,
            hub::navigateToDrugs to DrugDestinations.ListDestination,
            hub::navigateToMedicineProviders to MedicineProviderDestinations.ListDestination,
            hub::navigateToHome to Destination.InseminatorsLists,
        )
        for ((open, destination) in cards) {
            open()
            val event = queue.distinctEvents.first { it != null } as NavigationAction.NavigateToDestination
            assertEquals(destination, event.destination)
            // The action is consumed before the next card is tapped, as the host would do after
            // navigating.
            queue.consume(event)
        }
    }

    @Test
    fun aCardTappedAgainRightAfterItsListOpenedOpensItAgain() = runBlocking {
        val queue = NavigationEventQueue()
        val hub = DestinationNavigator(queue)
        val performed = mutableListOf<NavigationAction>()
        // One long-lived observer, as the app's navigation host keeps.
        val host = launch { queue.distinctEvents.filterNotNull().collect { performed += it } }
        hub.navigateToTags()
        // runBlocking runs on one thread, so yield lets the launched collector take the first
        // action before the test consumes it.
        yield()
        queue.consume(performed.single())
        hub.navigateToTags()
        yield()
        // Two yields give the collector room to receive the second, equal action before host is
        // cancelled.
        yield()
        host.cancel()
        assertEquals(2, performed.size)
    }
}
