package net.zalvitro.ui.drawer

import app.component.launchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * The drawer's species selector: the farm's species from the user's farm settings, the one
 * selected (the first stored species entry), and a pick that stores the new selection.
 */
class DrawerCoordinator(
    private val scope: CoroutineScope,
    private val navigator: NavigationEventQueue,
    private val speciesRepository: SpeciesRepository,
    private val actions: TaskLauncher,
    private val farmSettingsRepository: SpecieSettingsRepository,
) {
    /** With no stored selection the farm's first species (else the default species) shows selected. */
    fun getToggleDrawerState(): Flow<SpeciesSelectorState> = combine(
        farmSettingsRepository.observeFarmSettings(),
        speciesRepository.observeFirstSpecies(),
    ) { farmSettings, selected ->
        val species = farmSettings?.species.orEmpty()
        SpeciesSelectorState(
            species = species,
            selected = selected ?: species.firstOrNull() ?: Species.DEFAULT,
            onChangeSpecieSelection = ::selectSpecies,
        )
    }

    fun selectSpecies(species: Species) {
        actions.launchTask { speciesRepository.selectSpecies(species) }
    }
}
