/*
 * Registers the three purchase-flow screens in a navigation graph, each under its typed
 * destination and each handed the same UiModule. Screens that need context read the target
 * exploitation id from their back-stack entry.
 */
package net.zalvitro.ui.inouts.purchases

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.inouts.purchases.create.CreatePurchaseScreen
import net.zalvitro.ui.inouts.purchases.create.addanimals.CreatePurchaseAddAnimalScreen
import net.zalvitro.ui.inouts.purchases.create.selectcattlestage.SelectCattleStageForPurchaseScreen
import net.zalvitro.ui.navigation.Destination

/**
 * Rutas de compras.
 */
fun purchaseDestinations(uiModule: UiModule, builder: NavGraphBuilder) = with(builder) {
    // The typed route is decoded from the entry's arguments, and its destination exploitation id
    // becomes the screen's initial selection.
    composable<Destination.CreatePurchase> { entry ->
        CreatePurchaseScreen(
            uiDiComponent = uiModule,
            initialDestinationExploitationId = entry.toRoute<Destination.CreatePurchase>().destinationExploitationId
        )
    }

    // This route reads no arguments, so its screen gets only the module.
    composable<Destination.CreatePurchaseAddAnimal> {
        CreatePurchaseAddAnimalScreen(uiDiComponent = uiModule)
    }

    composable<Destination.SelectCattleStageForPurchase> { entry ->
        SelectCattleStageForPurchaseScreen(
            uiDiComponent = uiModule,
            destinationExploitationId =
                entry.toRoute<Destination.SelectCattleStageForPurchase>().destinationExploitationId
        )
    }

}
