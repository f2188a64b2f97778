/*
 * Saves a farmer's chosen species and their per-species settings, then trims the stored species
 * selection to match. ScopedAction's execute calls refresh, which validates the params set through
 * withValue, writes the updated farm settings onto the stored user, and lastly saves the filtered
 * selection. Params must be set before execution, since each access goes through value!!.
 */
package net.zalvitro.usecase

import net.zalvitro.ResourceException
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.SpeciesSelection
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.PgiRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.sync.SessionController

class SaveSpeciesSelectionUseCase(
    releasable: SessionController,
    val userSource: UserStore,
    val speciesRepository: SpeciesRepository,
    val settingsRepository: FarmerAssociationRepository,
    val farmRepository: PgiRepository,
) : ScopedAction<Unit, SaveSpeciesSelectionUseCase.SaveParams>(releasable) {



    class SaveParams(
        val selection: List<Species>,
        val speciesSettings: Map<Species, FarmSpecieSettings>
    )

    override suspend fun refresh() {
        validateSettings()

        /**
         * getUser must return a user here, and a user without farm settings starts from
         * FarmSettings.empty().
         */
        val user = userSource.getUser()!!
        val farmSettings = user.farmSettings ?: FarmSettings.empty()

        val updatedSettings = copySettings(value!!.speciesSettings)
        val updatedFarmSettings = farmSettings.copy(
            species = value!!.selection,
            speciesSettings = updatedSettings
        )
        userSource.updateUser(user.copy(farmSettings = updatedFarmSettings))

        // Keep only the stored species that are still selected; fall back to the first selected one.
        val selection = speciesRepository.loadSelection()
        /**
         * Example: a stored selection of A and B with a new selection of B and C saves B; a stored
         * A with a new selection of C and D saves C.
         */
        var filtered = selection!!.filter { it in value!!.selection }
        if (filtered.isEmpty()) {
            // validateSettings has already rejected an empty selection, so index 0 exists.
            filtered = listOf(value!!.selection[0])
        }
        val speciesSelection = SpeciesSelection(filtered.toMutableList())
        speciesRepository.saveSelection(speciesSelection)
    }

    /**
     * Throws before anything is written. Only species present in the speciesSettings map are
     * checked, not the selection list.
     */
    private fun validateSettings() {
        if (value!!.selection.isEmpty()) {
            throw ResourceException(ErrorMessages.noSpecies(Res2.StringKeys))
        }

        value!!.speciesSettings.forEach { (species, settings) ->
            if (!settings.isEnabled) {
                throw ResourceException(
                    ErrorMessages.speciesDisabled(
                        Res2.StringKeys
                    )
                )
            }
            // Because isValid also requires production, this error comes only from settings that
            // have production but no reproduction chosen.
            if (!settings.isValid()) {
                throw ResourceException(
                    ErrorMessages.speciesInvalid(
                        Res2.StringKeys
                    )
                )
            }
        }
    }

    /**
     * Builds a new HashMap with the same keys and setting objects, so later changes to the
     * caller's map don't reach the saved map, though the entries are shared.
     */
    private fun copySettings(
        settings: Map<Species, FarmSpecieSettings>,
    ): Map<Species, FarmSpecieSettings> {
        val result = HashMap<Species, FarmSpecieSettings>()
        settings.forEach { (species, value) ->
            result[species] = value
        }
        return result
    }
}

/** A species is taken on with at least one production type (milk or meat) chosen. */
private val FarmSpecieSettings.isEnabled: Boolean get() = hasProduction()

/** Its settings hold together once a reproduction kind (natural or insemination) is chosen too. */
private fun FarmSpecieSettings.isValid(): Boolean = hasProduction() && hasReproduction()
