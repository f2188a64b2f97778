/*
 * Builds the root Compose UI from a UiModule. App wraps ZalviTroApp in AppEnvironment and then
 * PreviewHost, and ZalviTroApp registers the URI handler before laying out the screens.
 */
package net.zalvitro

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.portalbrowser.PortalBrowserHost
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.language.AppEnvironment
import net.zalvitro.ui.navigation.RootNavigation

@Composable
internal fun App(uiDiComponent: UiModule) { AppEnvironment { PreviewHost { ZalviTroApp(uiDiComponent) } } }

@Composable
internal fun ZalviTroApp(uiDiComponent: UiModule) {
    uiDiComponent.app.uriHandlerManager().Register()
    val navigator = uiDiComponent.navigator
    // A Box stacks its children in order, so PortalBrowserHost draws over RootNavigation, anchored
    // at the top-start corner.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        RootNavigation(uiDiComponent, navigator)
        PortalBrowserHost(uiDiComponent)
    }
}
