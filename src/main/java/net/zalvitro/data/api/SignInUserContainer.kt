/*
 * Wraps a SignInUser so it serializes nested under a user key.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SignInUserContainer(val user: SignInUser)
