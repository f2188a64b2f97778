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
    EARLY_ACCESS,
    ;

    companion object {
        /** The GTR web service is reached through the general integration. */
        val GTR = GENERAL
    }
}
