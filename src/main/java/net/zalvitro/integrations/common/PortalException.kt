/*
 * Aliases the browser portal's PortalException so this package can name it.
 */
package net.zalvitro.integrations.common

typealias PortalException = net.zalvitro.integrations.portalbrowser.PortalException
