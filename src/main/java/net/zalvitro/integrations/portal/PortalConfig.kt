/*
 * Lets the portal package use the portal browser's PortalConfig by its own name.
 */
package net.zalvitro.integrations.portal

typealias PortalConfig = net.zalvitro.integrations.portalbrowser.PortalConfig
