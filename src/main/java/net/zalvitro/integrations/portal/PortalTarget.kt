/*
 * Gives the portal browser's PortalConfig the name PortalTarget inside the portal package.
 */
package net.zalvitro.integrations.portal

typealias PortalTarget = net.zalvitro.integrations.portalbrowser.PortalConfig
