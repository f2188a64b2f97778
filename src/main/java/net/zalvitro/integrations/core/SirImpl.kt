package net.zalvitro.integrations.core

import kotlinx.serialization.Serializable

/**
 * The official registry (SIR) integrations an account can be registered with.
 */
@Serializable
enum class SirImpl {
    GENERAL,
    PILOT,
    PREVIEW,
    EARLY_ACCESS;

    /** Whether this integration signs in with the device's certificate (the JCyL portal). */
    fun isEnabled(): Boolean = this == PILOT

    companion object {
        /** The names the previews give the Catalan and the certificate integrations. */
        val DEFAULT = GENERAL
        val HOLDER_ATTRIBUTE = PILOT
        val ON_DEVICE = PILOT

        /** The GTR web service is reached through the general integration. */
        val GTR = GENERAL
    }
}
