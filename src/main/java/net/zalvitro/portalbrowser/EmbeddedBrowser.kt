package net.zalvitro.portalbrowser

import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.integrations.portalbrowser.PortalConfig
import net.zalvitro.integrations.portalbrowser.PortalSession

typealias BrowserSession = PortalSession

/** The setup of the browser while it is being installed; null once it is ready. */
typealias BrowserState = PortalBrowserSetupProgress

typealias PortalConfig = net.zalvitro.integrations.portalbrowser.PortalConfig

/** The browser the portals are shown in, where this platform has one. */
interface EmbeddedBrowser {
    suspend fun openSession(config: PortalConfig): BrowserSession

    fun state(): StateFlow<BrowserState?>

    /** Drops what the browser kept between sessions (cookies, sign-ins). */
    fun reset()
}

/** The JCEF browser, installed on first use. */
object JcefEmbeddedBrowser : EmbeddedBrowser {
    override suspend fun openSession(config: PortalConfig): BrowserSession = JcefPortalBrowser.create(config)

    override fun state(): StateFlow<BrowserState?> = JcefRuntime.progress

    override fun reset() = JcefRuntime.dispose()
}
