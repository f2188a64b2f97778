package net.zalvitro.ui.farmsettings

import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.Pgi
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings

data class SpeciesSettingsState(
    val species: Species,
    val farmSpecieSettings: FarmSpecieSettings,
    val farmerAssociationInputState: SelectInputState<FarmerAssociation>,
    val pgiInputState: SelectInputState<Pgi>,
    val updateSpeciesSettings: (FarmSpecieSettings) -> Unit,
) {
    val hasPrimarySettings: Boolean
        get() = farmSpecieSettings.hasProduction()
    val hasSecondarySettings: Boolean
        get() = farmSpecieSettings.hasReproduction()
    /**
     * Needs at least one flag from each pair. For example, milk with natural reproduction passes, but
     * milk with meat alone fails.
     */
    val isFullyConfigured: Boolean
        get() = hasPrimarySettings && hasSecondarySettings
}
