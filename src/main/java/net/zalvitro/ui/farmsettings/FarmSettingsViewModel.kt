/*
 * Backs the farm settings screen. It keeps the set of selected species and one
 * FarmSpecieSettingsViewModel for every Species value, and merges both into uiState. saveSettings
 * sends the selected species and their settings to the save use case, then navigates to the splash
 * screen.
 */
package net.zalvitro.ui.farmsettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.FarmerAssociationDao
import net.zalvitro.data.room.PgiDao
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecase.SaveSpeciesSelectionUseCase

class FarmSettingsViewModel(
    val canNavigateUp: Boolean = false,
    private val host: UseCaseLauncher,
    private val navigator: NavigationEventQueue,
    userRepository: UserRepository,
    private val eventBus: SaveSpeciesSelectionUseCase,
    private val farmDao: FarmerAssociationDao,
    private val specieDao: PgiDao
) : BaseViewModel(), Navigable {

    /**
     * Construction requires a current user: the !! throws if currentUser is null.
     */
    private val farmSettings = userRepository.currentUser!!.farmSettings

    /**
     * Starts from the saved species, or from an empty set when no settings or species are stored.
     */
    private val selectedSpecies = MutableStateFlow(farmSettings?.species?.toSet() ?: setOf())

    /**
     * Unselected species get a child too, so their edits survive being deselected and selected
     * again.
     */
    private val specieStates = Species.values().map { it to createSpecieViewModel(it) }.toMap()

    /**
     * The map is keyed by species. combine emits only after every child's uiState has emitted
     * once.
     */
    private val specieSummaries = combine(specieStates.values.map { it.uiState }) { v -> v.associateBy { it.species } }

    val uiState = combine(
        selectedSpecies,
        specieSummaries
    ) { s, specieSummaries ->
        FarmsSettingsState(
            species = s,
            speciesSettings = specieSummaries,
            onNavigateUpOrNull = navigateUpAction
        ).provide()
    }.toStateFlow(loading())

    // Only offered when the screen was opened with a way back
    val navigateUpAction: (() -> Unit)?
        get() = if (canNavigateUp) ::navigateUp else null

    /**
     * A species with no saved settings starts from FarmSpecieSettings.createDefault().
     */
    private fun createSpecieViewModel(species: Species) =
        FarmSpecieSettingsViewModel(
            species,
            farmSettings?.speciesSettings?.get(species) ?: FarmSpecieSettings.createDefault(),
            farmDao,
            specieDao
        )

    override fun navigateUp() {
        if (canNavigateUp) navigator.navigateUp()
    }

    fun refresh() {

    }

    /**
     * Builds the save parameters from the current selection only. If species A and B have states
     * but only A is selected, only A's settings are sent.
     */
    fun saveSettings() {
        eventBus.withValue2(
            SaveSpeciesSelectionUseCase.SaveParams(
                selectedSpecies.value.toList(),
                specieStates.filterKeys { it in selectedSpecies.value }.mapValues { it.value.settings }
            )
        )

        // The use case is given its parameters before it is launched.
        host.launchUseCase(eventBus) {
            navigator.navigateWith(Destination.SplashScreen) {
                // Removing ConfigureFarmSettings from the back stack means Back from the splash
                // screen does not return here.
                popUpTo(Destination.ConfigureFarmSettings()) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * Replaces the whole selection, and uiState emits the new set.
     */
    fun setSelectedSpecies(set: Set<Species>) {
        selectedSpecies.value = set
    }
}
