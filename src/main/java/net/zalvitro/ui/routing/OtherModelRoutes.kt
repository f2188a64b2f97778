/*
 * Registers the Home route on a NavGraphBuilder, rendering OtherModelCrudScreen with the DI
 * component; the caller's back callback becomes the drawer-open handler.
 */
package net.zalvitro.ui.routing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.zalvitro.ui.UiDiComponent

fun configureOtherModelRoutes(component: UiDiComponent, builder: NavGraphBuilder, onBackClick: () -> Unit) {
    builder.composable<OtherModelDestinations.Home> {
        OtherModelCrudScreen(
            uiDiComponent = component,
            onOpenDrawer = onBackClick,
        )
    }
}
