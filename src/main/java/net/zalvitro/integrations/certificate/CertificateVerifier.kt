/*
 * Aliases the portal package's CertificateVerifier so this package can name it.
 */
package net.zalvitro.integrations.certificate

typealias CertificateVerifier = net.zalvitro.integrations.portal.CertificateVerifier
