package net.zalvitro.integrations.core

/**
 * The names under which the registry integrations are shown.
 */
object CertificateFormatter {
    fun format(sir: SirImpl): String? = when (sir) {
        SirImpl.GENERAL -> "GTR"
        SirImpl.PILOT -> "SIR JCyL"
        SirImpl.PREVIEW, SirImpl.EARLY_ACCESS -> "SIR"
    }

    /** The short tag printed on the device certificate card of [sir]. */
    fun generateSirCardIdentifier(sir: SirImpl): String = "${format(sir)} (${sir.name.lowercase()})"
}

fun SirImpl.displayName(): String = CertificateFormatter.format(this) ?: name

fun formatCertificate(sir: SirImpl): String? = CertificateFormatter.format(sir)
