/*
 * Registers both internal-sale routes in a navigation graph, decoding each typed route's arguments
 * and passing them on to its screen.
 */
package net.zalvitro.ui.inouts.internalsale

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.inouts.internalsale.composables.CreateInternalSaleScreen
import net.zalvitro.ui.inouts.internalsale.composables.InternalSaleAnimalSelectionScreen

/**
 * Both screens receive the given UiModule unchanged.
 */
fun internalSaleDestinations(uiModule: UiModule, builder: NavGraphBuilder) = with(builder) {
    composable<InternalSaleDestinations.AddAnimalsToInternalSale> {
        // The exploitation id is read back from the typed route and is non-nullable, so every
        // navigation here must supply one.
        InternalSaleAnimalSelectionScreen(
            uiDiComponent = uiModule,
            exploitationId = it.toRoute<InternalSaleDestinations.AddAnimalsToInternalSale>().exploitationId,
        )
    }
    composable<InternalSaleDestinations.Create> {
        // Either id may be null when the caller gave none, and the screen then receives null for
        // that initial value.
        val route = it.toRoute<InternalSaleDestinations.Create>()
        CreateInternalSaleScreen(
            uiDiComponent = uiModule,
            initialOriginExploitationId = route.originExploitationId,
            initialDestinationExploitationId = route.destinationExploitationId,
        )
    }
}
