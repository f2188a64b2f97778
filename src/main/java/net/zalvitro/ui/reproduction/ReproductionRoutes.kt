/*
 * Registers the reproduction screens on a navigation graph, mapping each serializable route type
 * to the composable that renders it. Only the delete route carries an argument, which is read back
 * from the back stack entry.
 */
package net.zalvitro.ui.reproduction

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.reproduction.ReproductionDestinations.DeleteBirthDestination
import net.zalvitro.ui.reproduction.ReproductionDestinations.ListFutureBirth
import net.zalvitro.ui.reproduction.ReproductionDestinations.ListFutureHeat
import net.zalvitro.ui.reproduction.animallist.FutureBirthsScreen
import net.zalvitro.ui.reproduction.animallist.ListFutureHeatScreen
import net.zalvitro.ui.reproduction.birth.delete.DeleteBirthScreen

fun reproductionDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    onBack: () -> Unit
) {
    // The two list screens receive onBack, while the delete screen is given none.
    builder.composable<ListFutureBirth> {
        FutureBirthsScreen(uiModule, onBack)
    }

    builder.composable<ListFutureHeat> {
        ListFutureHeatScreen(uiModule, onBack)
    }

    builder.composable<DeleteBirthDestination> { backStackEntry ->
        val route: DeleteBirthDestination = backStackEntry.toRoute()

        DeleteBirthScreen(
            uiDiComponent = uiModule,
            eventGroupId = route.eventGroupId
        )
    }
}
