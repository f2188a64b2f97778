/*
 * Serializable wrapper holding a single string id, encoded as one id field.
 */
package net.zalvitro.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class IdContainter(val id: String)
