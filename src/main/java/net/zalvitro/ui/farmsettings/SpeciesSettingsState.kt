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
        get() = farmSpecieSettings.feeding || farmSpecieSettings.cleaningWaterPoints
    val hasSecondarySettings: Boolean
        get() = farmSpecieSettings.dungerRemoval || farmSpecieSettings.isolation
    /**
     * Needs at least one flag from each pair. For example, feeding with isolation passes, but
     * feeding with cleaningWaterPoints alone fails.
     */
    val isFullyConfigured: Boolean
        get() = hasPrimarySettings && hasSecondarySettings
}
