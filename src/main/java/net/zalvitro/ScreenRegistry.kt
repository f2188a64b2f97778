/*
 * Supplies the app's AppServices implementation. It provides mappers from an
 * AnimalExportRepository to a SessionController and an UpdateAction, a PortalConfig backed by the
 * JCEF runtime and browser, and a certificate importer that exists only on Linux.
 */
package net.zalvitro

import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.integrations.portal.PortalTarget
import net.zalvitro.jcyl.LinuxCertificateImporter
import net.zalvitro.platform.OperatingSystem
import net.zalvitro.portalbrowser.BrowserSession
import net.zalvitro.portalbrowser.CompatibilityState
import net.zalvitro.portalbrowser.JcefPortalBrowser
import net.zalvitro.portalbrowser.JcefRuntime
import net.zalvitro.portalbrowser.PortalConfig
import net.zalvitro.sync.SessionController
import net.zalvitro.sync.SyncManager
import net.zalvitro.ui.updateapp.OpenUrlUpdateAction
import net.zalvitro.ui.updateapp.UpdateAction
import net.zalvitro.ui.updateapp.getDownloadUrl

object ScreenRegistry : AppServices {
    /**
     * Each call builds a new SyncManager around that repository's syncManager.
     */
    override val stateMapper: (AnimalExportRepository) -> SessionController = { it.toRenderer() }
    override val screenMapper: (AnimalExportRepository) -> UpdateAction = { it.toScreen() }
    /**
     * state exposes JcefRuntime.progress directly, and open hands each portal target to
     * JcefPortalBrowser.
     */
    override val stateSource: PortalConfig = object : PortalConfig {
        override val state: StateFlow<CompatibilityState> = JcefRuntime.progress
        override suspend fun open(config: PortalTarget): BrowserSession = JcefPortalBrowser.open(config)
    }

    private fun AnimalExportRepository.toRenderer(): SessionController = SyncManager(syncManager)

    /**
     * requireUriHandler runs every time screenMapper is invoked, and the resulting action opens
     * getDownloadUrl through that handler.
     */
    private fun AnimalExportRepository.toScreen(): UpdateAction =
        OpenUrlUpdateAction(getDownloadUrl, uriHandlerManager.requireUriHandler())

    /**
     * This is evaluated once, when the object initializes; on any other operating system, device
     * is null.
     */
    override val device: LinuxCertificateImporter? =
        if (OperatingSystem.current == OperatingSystem.LINUX) LinuxCertificateImporter() else null
}
