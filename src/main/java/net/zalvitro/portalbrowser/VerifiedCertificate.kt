/*
 * Holds one nullable holder string with data-class equality and copy.
 */
package net.zalvitro.portalbrowser

data class VerifiedCertificate(val holder: String?)
