/*
 * Gets the portal configuration named by FixGtrDiffLists.NAME with "SIR", through a companion on a
 * class that cannot be instantiated.
 */
package net.zalvitro.integrations.diff

import net.zalvitro.integrations.ovznet.FixGtrDiffLists
import net.zalvitro.integrations.portal.PortalDriver
import net.zalvitro.integrations.portalbrowser.PortalConfig

/** The settings of the portal behind [FixGtrDiffLists]. */
class DiffScreenState private constructor() {
    companion object {
        fun empty(): PortalConfig = PortalDriver.configFor(FixGtrDiffLists.NAME, "SIR")
    }
}

/**
 * Lets this package name FixGtrDiffLists directly.
 */
typealias FixGtrDiffLists = net.zalvitro.integrations.ovznet.FixGtrDiffLists
