package net.zalvitro.integrations.core

import kotlinx.serialization.Serializable

/**
 * A farm as a registry knows it: the local id, its official code and its short code.
 */
@Serializable
data class FarmInfo(
    val id: String,
    val code: String,
    val shortCode: String? = null,
)
