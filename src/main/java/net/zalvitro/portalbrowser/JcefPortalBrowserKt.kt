package net.zalvitro.portalbrowser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.unit.dp

/**
 * Renders a [BrowserSession] as a Swing component via [SwingPanel], or an empty [Box] while the
 * session has no component yet.
 */
@Composable
fun PortalBrowserView(session: BrowserSession, modifier: Modifier = Modifier) {
    // Only JcefPortalBrowser sessions are accepted. Any other BrowserSession fails this cast with
    // ClassCastException.
    val jcefSession = session as JcefPortalBrowser
    val component by jcefSession.uiComponentState.collectAsState()
    // A delegated property can't be smart-cast, so it is copied to a local before the null check.
    val currentComponent = component
    if (currentComponent == null) {
        Box(modifier = modifier)
    } else {
        SwingPanel(
            factory = { currentComponent },
            modifier = modifier,
        )
    }
}

/**
 * Keeps the session's browser mounted as a 1dp square while [JcefPortalBrowser.createdState] is
 * false; renders nothing once it is true.
 */
@Composable
fun HiddenPortalBrowserView(session: BrowserSession) {
    val jcefSession = session as JcefPortalBrowser
    val hidden by jcefSession.createdState.collectAsState()
    if (!hidden) PortalBrowserView(session = session, modifier = Modifier.size(1.dp))
}
