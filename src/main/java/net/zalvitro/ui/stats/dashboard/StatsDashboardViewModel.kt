/*
 * Builds the stats dashboard's nullable screen state from three flows and exposes fixed lambdas.
 * Each lambda pushes one stats destination onto the navigation queue.
 */
package net.zalvitro.ui.stats.dashboard

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.stats.StatsDestinations

public class StatsDashboardViewModel internal constructor(
    internal val navigator: NavigationEventQueue,
    internal val settingsRepository: SpeciesRepository,
    internal val statsSource: ExploitationStats,
    internal val userRepository: SpecieSettingsRepository,
) : BaseViewModel() {

    // Species of the single entry emitted by the repository
    private val speciesFlow = settingsRepository.observeEntries()
        .map { it.single().owner }

    /**
     * Loads the settings once, on first collection, and emits only their weight flag, so later
     * settings changes never reach the state.
     */
    private val weightFlow = flow {
        emit(userRepository.loadSpecieSettings()!!.weight)
    }

    /**
     * combine emits nothing until all three flows have produced a value. Their order matches the
     * StatsDashboardState parameters (species, exploitations, isWeight). Null is handed to
     * toStateFlow, so consumers must handle null before the first emission.
     */
    public val state: StateFlow<StatsDashboardState?> = combine(
        speciesFlow,
        statsSource.observeExploitations(),
        weightFlow,
        ::StatsDashboardState,
    ).toStateFlow(null)

    public val events: StatsDashboardEvents = StatsDashboardEvents(
        navigateToMothers = { navigator.navigateWith(StatsDestinations.Mothers) },
        navigateToYoungs = { navigator.navigateWith(StatsDestinations.Young) },
        navigateToWeights = { navigator.navigateWith(StatsDestinations.Weight) },
        navigateToAgeing = { navigator.navigateWith(StatsDestinations.Ageing) },
        navigateToHistoric = { navigator.navigateWith(StatsDestinations.Historic) },
        navigateToConsanguinity = { navigator.navigateWith(StatsDestinations.ConsanguinityWatch) },
    )
}
