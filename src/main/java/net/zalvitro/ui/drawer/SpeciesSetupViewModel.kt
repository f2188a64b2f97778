/*
 * Builds the drawer's species selector state and handles a species pick. The farm's species list
 * and the first owner entry's species each come through a private filtering Flow and
 * distinctUntilChanged, so the state re-emits only when one of them really changes. A pick runs as
 * a background task that stores the species and then navigates to the splash screen.
 */
package net.zalvitro.ui.drawer

import app.component.AppJobProgressComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class SpeciesSetupViewModel (
    override val scope: CoroutineScope,
    private val navigationQueue: NavigationEventQueue,
    private val speciesRepository: SpeciesRepository,
    private val taskLauncher: TaskLauncher,
    val settingsRepository: SpecieSettingsRepository,
): ScopedViewModel {

    /**
     * The owner of the first entry counts as the selected species, so the order of entries decides
     * which one is shown.
     */
    private val distinctSpecies = DistinctSpeciesFlow(speciesRepository.observeEntries()).distinctUntilChanged()

    private val speciesList = SpeciesListFlow(settingsRepository.observeFarmSettings()).distinctUntilChanged()

    /**
     * combine waits for both flows to emit once, so no state appears until settings list species
     * and at least one entry exists.
     */
    val state = combine(
        distinctSpecies,
        speciesList
    ) { selected, list ->
        SpeciesSelectorState(
            species = list,
            selected = selected,
            onChangeSpecieSelection = this::changeSpecieSelection
        )
    }

    fun changeSpecieSelection(species: Species) {
        // Navigation follows selectSpecies in the same task, so it happens only after the
        // selection call returns.
        AppJobProgressComponent.launchOf(taskLauncher) {
            speciesRepository.selectSpecies(species)
            navigationQueue.navigate(Destination.SplashScreen)
        }
    }

}

// Emits the species list of the farm settings, skipping settings without one.
private class SpeciesListFlow(private val source: Flow<FarmSettings?>) : Flow<List<Species>> {
    override suspend fun collect(collector: FlowCollector<List<Species>>) {
        source.collect { settings ->
            val speciesList = settings?.species
            if (speciesList != null) {
                collector.emit(speciesList)
            }
        }
    }
}

// Emits the species of the first entry, skipping empty lists.
private class DistinctSpeciesFlow(private val source: Flow<List<OwnerEntry>>) : Flow<Species> {
    override suspend fun collect(collector: FlowCollector<Species>) {
        source.collect { list ->
            val species = list.firstOrNull()?.owner
            if (species != null) {
                collector.emit(species)
            }
        }
    }
}
