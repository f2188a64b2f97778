/*
 * Serializable local settings, with the active species defaulting to a fresh SpeciesSelection.
 */
package net.zalvitro

import kotlinx.serialization.Serializable
import net.zalvitro.models.SpeciesSelection

@Serializable
class LocalSettings(
    var activeSpecies: SpeciesSelection = SpeciesSelection()
)
