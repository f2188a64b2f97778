/*
 * Holds filter text with an id; withText copies the id unchanged, while each instance built
 * without one gets a fresh random id.
 */
package net.zalvitro.repository.models.filters

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@OptIn(ExperimentalUuidApi::class)
@Serializable
data class ResettableText(val text: String = "", val id: String = Uuid.random().toString()) {
    fun withText(newText: String): ResettableText = copy(text = newText)
}
