/*
 * Serializable holder for a single nullable, reassignable User value.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable
import net.zalvitro.models.user.User

@Serializable
data class UserContainer(
    var user: User?
)
