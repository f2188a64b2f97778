package net.zalvitro.ui.farmsettings

import net.zalvitro.models.enums.Species

/**
 * State object representing the configuration settings for a farm.
 * This class holds the species settings for a farm and the configuration status.
 * The [isSpeciesSettingsComplete] property checks if farm settings are fully configured
 * based on the provided species and species settings.
 */
data class FarmsSettingsState(
    val species: Set<Species> = emptySet(),
    val speciesSettings: Map<Species, SpeciesSettingsState> = emptyMap(),
    val onNavigateUpOrNull: (() -> Unit)? = {}
) {
    // Needs at least one species. An empty settings map still passes, and species with no entry in
    // speciesSettings are not checked.
    val isSpeciesSettingsComplete: Boolean
        get() = species.isNotEmpty() && speciesSettings.all { it.value.isFullyConfigured }
}
