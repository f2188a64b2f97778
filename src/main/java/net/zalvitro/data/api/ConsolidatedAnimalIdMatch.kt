/*
 * Pairs a species and code with the consolidated animal ID matched to them.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species

@Serializable
data class ConsolidatedAnimalIdMatch(val species: Species, val code: String, val consolidatedAnimalId: String)
