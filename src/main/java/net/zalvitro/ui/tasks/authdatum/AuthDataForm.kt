/*
 * Turns the user-entered auth form into an AuthData record. The username is always checked through
 * requireValue with the type's label resource. The password is checked with the type's hint
 * resource for every type except store certificates. The form is serializable, and fromAuthData in
 * the companion file rebuilds it from existing AuthData.
 */
package net.zalvitro.ui.tasks.authdatum

import app.flow.combine.nullIfBlank
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.requireValue

@Serializable
data class AuthDataForm(
    val authType: AuthType,
    val username: String = "",
    val password: String = "",
) {
    fun toAuthData(id: String? = null): AuthData {
        val nullSafeId = id ?: "FAKE_ID"
        val cleanUsername = requireValue(username.nullIfBlank(), labelResource(authType))

        // Identifier-like usernames are trimmed, upper-cased and validated;
        // for the password type the username is kept as entered.
        val processedUsername = when (authType) {
            AuthType.FILE_CERTIFICATE -> cleanUsername.normalizeId()
            AuthType.PASSWORD -> cleanUsername
            AuthType.CARD_CERTIFICATE -> cleanUsername.normalizeId()
            AuthType.STORE_CERTIFICATE -> cleanUsername.normalizeId()
        }
        // A store-certificate password is only trimmed, so "  x " becomes "x", and blank input is
        // kept as an empty string rather than passed to requireValue.
        val correctPassword = if (authType == AuthType.STORE_CERTIFICATE) {
            password.trim()
        } else {
            requireValue(password.nullIfBlank(), hintResource(authType))
        }

        return AuthData(nullSafeId, 0, processedUsername, correctPassword, AuthSource.FORM, authType)
    }
}
