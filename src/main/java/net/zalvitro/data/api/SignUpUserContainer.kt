/*
 * Wraps one SignUpUser so that it serializes nested under a property named user.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SignUpUserContainer(
    val user: SignUpUser
)
