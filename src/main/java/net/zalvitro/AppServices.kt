package net.zalvitro

import net.zalvitro.jcyl.LinuxCertificateImporter
import net.zalvitro.portalbrowser.PortalConfig
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.updateapp.UpdateAction

/**
 * The platform's own pieces of the app module: how it syncs a session, how it updates the app,
 * the embedded portal browser, and the device certificate importer where the platform has one.
 */
interface AppServices {
    val stateMapper: (AnimalExportRepository) -> SessionController
    val screenMapper: (AnimalExportRepository) -> UpdateAction
    val stateSource: PortalConfig
    val device: LinuxCertificateImporter?
}
