/*
 * Adds the create-insemination screen to the navigation graph under the typed
 * CreateInseminationScreen route.
 */
package net.zalvitro.ui.reproduction.insemination

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.reproduction.insemination.create.CreateInseminationScreen

fun inseminationRoutes(
    uiModule: UiModule,
    navGraphBuilder: NavGraphBuilder,
) {
    navGraphBuilder.composable<Destination.CreateInseminationScreen> {
        // motherId is decoded from the back stack entry's route arguments and passed to the
        // screen.
        CreateInseminationScreen(uiModule, it.toRoute<Destination.CreateInseminationScreen>().motherId)
    }
}
