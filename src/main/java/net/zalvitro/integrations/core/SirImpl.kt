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
}
