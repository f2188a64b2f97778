package net.zalvitro.integrations.core

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species

/**
 * An official ear-tag code the registry has given the farm and that no animal carries yet.
 */
@Serializable
data class SirAvailableCode(
    val code: String,
    val name: String?,
    val species: Species,
) {
    /** The second code the registry gives with it (the electronic one), as the stored code reads it. */
    val electronicCode: String? get() = name
}
