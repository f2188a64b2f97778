/*
 * Carries sign-up details as a kotlinx-serializable value; its nested FarmSettings must also be
 * serializable for encoding to succeed.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable
import net.zalvitro.models.user.FarmSettings

/**
 * Only promotionalCode and regionId accept null; every other field must be supplied.
 */
@Serializable
data class SignUpUser(
    val email: String,
    val password: String,
    val languageCode: String,
    val countryCode: String,
    val promotionalCode: String?,
    val phoneNumber: String,
    val regionId: Int?,
    val farmSettings: FarmSettings
)
