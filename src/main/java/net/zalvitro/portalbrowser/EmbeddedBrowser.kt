package net.zalvitro.portalbrowser

import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.integrations.portal.PortalTarget
import net.zalvitro.integrations.portalbrowser.PortalSession

typealias BrowserSession = PortalSession

/** The setup of the browser while it is being installed; null once it is ready. */
typealias BrowserState = PortalBrowserSetupProgress

typealias CompatibilityState = PortalBrowserSetupProgress?

/** The browser the portals are shown in, on platforms that have one. */
interface PortalConfig {
    /** The browser's own setup (download and install), null when it is ready or idle. */
    val state: StateFlow<CompatibilityState>

    /** Opens a fresh page for the portal [config]. */
    suspend fun open(config: PortalTarget): BrowserSession

    /** Drops what the browser kept between sessions (sign-ins, cookies). */
    fun reset() {}
}

typealias EmbeddedBrowser = PortalConfig
