/*
 * Makes the portal browser's exception reachable from the network package.
 */
package net.zalvitro.integrations.network

typealias PortalException = net.zalvitro.integrations.portalbrowser.PortalException
