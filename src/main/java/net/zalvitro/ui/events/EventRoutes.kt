/*
 * Registers one composable route for each event destination on the navigation graph. Each route
 * decodes its typed destination from the back stack entry and passes its fields, along with the
 * shared UiModule, to the matching screen.
 */
package net.zalvitro.ui.events

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.events.list.AnimalEventListScreen
import net.zalvitro.ui.events.show.EventShowScreen

fun eventDestinations(uiModule: UiModule, builder: NavGraphBuilder, popBackStack: () -> Unit) {
    builder.composable<EventDestinations.Show> {
        EventShowScreen(
            uiDiComponent = uiModule,
            eventId = it.toRoute<EventDestinations.Show>().eventId,
        )
    }

    builder.composable<EventDestinations.AnimalEventListScreen> {
        // Decoded once, so the animal id and the rebuilt filter come from the same route object.
        val destination = it.toRoute<EventDestinations.AnimalEventListScreen>()
        AnimalEventListScreen(
            uiDiComponent = uiModule,
            animalId = destination.animalId,
            eventFilter = destination.toEventFilter(),
        )
    }
}
