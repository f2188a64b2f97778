/*
 * Registers both sales routes on a navigation graph builder, decoding each entry's arguments into
 * its route object for the matching screen.
 */
package net.zalvitro.ui.inouts.sales

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.inouts.sales.createsale.CreateSaleScreen
import net.zalvitro.ui.inouts.sales.createsale.SaleAnimalSelectionScreen

fun saleDestinations(module: UiModule, builder: NavGraphBuilder) {
    builder.composable<SalesDestinations.AddAnimalsToSale> { entry ->
        val route = entry.toRoute<SalesDestinations.AddAnimalsToSale>()
        SaleAnimalSelectionScreen(module, route.exploitationId)
    }
    // When the route was built without an origin, null reaches CreateSaleScreen unchanged.
    builder.composable<SalesDestinations.Create> { entry ->
        val route = entry.toRoute<SalesDestinations.Create>()
        CreateSaleScreen(module, originExploitationId = route.originExploitationId)
    }
}
