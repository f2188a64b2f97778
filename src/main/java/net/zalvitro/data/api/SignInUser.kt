/*
 * Serializable email and password; neither has a default, so decoding requires both.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SignInUser(
    val email: String,
    val password: String,
)
