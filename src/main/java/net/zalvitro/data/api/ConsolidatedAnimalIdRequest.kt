/*
 * Serializable request payload listing animals, each referenced by a code paired with its species.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species

@Serializable
data class ConsolidatedAnimalIdRequest(
    val animals: List<AnimalCodeRef>
) {
    @Serializable
    data class AnimalCodeRef(val code: String, val species: Species)
}
