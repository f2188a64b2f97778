/*
 * Re-exports the portal API here and gets the animal platform's portal configuration by its NAME
 * with "SIR".
 */
package net.zalvitro.integrations.animals

import net.zalvitro.integrations.portal.PortalDriver
import net.zalvitro.integrations.portalbrowser.PortalConfig

typealias PortalApi = net.zalvitro.integrations.portal.PortalApi

object AnimalPlatformVendor {
    fun create(): PortalConfig = PortalDriver.configFor(net.zalvitro.integrations.portal.PortalApi.NAME, "SIR")
}
