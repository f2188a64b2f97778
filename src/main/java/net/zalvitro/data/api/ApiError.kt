/*
 * Carries one API error message, serialized under the JSON key "error".
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(val error: String)
