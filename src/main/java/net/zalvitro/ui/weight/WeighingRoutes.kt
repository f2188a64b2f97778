/*
 * Adds two weighing destinations to the navigation graph, and both screens receive the shared
 * UiModule.
 */
package net.zalvitro.ui.weight

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_weights_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

fun NavGraphBuilder.registerWeighingRoutes(uiModule: UiModule) {
    composable<WeighingDestinations.Create> {
        CreateWeighingScreen(uiModule)
    }

    // The selection screen gets a localized title and a default AnimalListFilter, with no criteria
    // supplied by the route.
    composable<WeighingDestinations.AddWeights> {
        WeighSelectionScreen(
            uiDiComponent = uiModule,
            title = stringResource(Res.string.add_weights_title),
            filter = AnimalListFilter(),
        )
    }
}
