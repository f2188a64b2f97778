/*
 * Serializable error body holding a single error code string, with constants for two known codes.
 */
package net.zalvitro.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ZalvitroApiError(val error: String) {
    /**
     * Match these against error to tell an invalid login or a duplicate email apart from other
     * failures.
     */
    companion object {
        const val INVALID_LOGIN = "invalid_login"
        const val DUPLICATE_EMAIL = "duplicate_email"
    }

    /**
     * Replaces the data class format, giving for example ZalvitroApiError{error='invalid_login'}.
     */
    override fun toString(): String {
        return "ZalvitroApiError{" +
                "error='" + error + '\'' +
                '}'
    }
}
