/*
 * Builds the movement list screen state by combining stored movements, the selected species and
 * the current filter, and sends navigation requests to the shared queue. Whenever any source
 * emits, the movements are filtered by status and sorted newest departure first. The result is
 * wrapped with this view model's callbacks into a state exposed as a StateFlow.
 */
package net.zalvitro.ui.movements.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.movements.filter.MovementFilterStatus
import net.zalvitro.ui.movements.filter.MovementListFilterStore
import net.zalvitro.ui.movements.filter.toMovementState
import net.zalvitro.ui.movements.resolveStatuses
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class MovementsListViewModel(
    private val navigator: NavigationEventQueue,
    private val movementsDao: EventGroupDao,
    private val repository: SpeciesRepository,
    private val movementsSource: MovementDao,
    initialFilter: MovementFilterStatus? = null,
) : BaseViewModel(), Navigable by navigator {

    val filterState = MovementListFilterStore(initialFilter)

    val profileFlow: Flow<Species?> = repository.selectedSpeciesId()

    val movementsFlow: Flow<List<MovementFullData>> = movementsSource.observeMovementsWithSelectedSpecies()

    /**
     * combine waits for a first value from each of the three flows, and filterNotNull holds back
     * null species, so no list state is built while no species is selected.
     */
    val uiState: StateFlow<LoadAndBackState<MovementsListState>> = toStateFlow(
        combine(
            movementsFlow,
            profileFlow.filterNotNull(),
            filterState.state,
        ) { movements, species, filter ->
            val selected = filter.filter.status
            val filtered = movements.filter { movementData ->
                val matchesFilter = selected == null || selected.toMovementState() in movementData.resolveStatuses()
                matchesFilter
            }

            // Most recent departures first
            val sorted = filtered.sortedByDescending { it.movement.departure }

            provideOr(
                MovementsListState(
                    movements = sorted,
                    species = species,
                    filterState = filter,
                    showMovement = ::showMovement,
                    createMovement = ::createMovement
                ),
            )
        },
        provideNull(),
    )


    /**
     * Both handlers push a destination onto the navigation queue; the detail screen is keyed by
     * the movement id given here.
     */
    fun showMovement(id: String) {
        navigator.navigateWith(MovementDestinations.ShowDestination(id))
    }

    fun createMovement() {
        navigator.navigateWith(MovementDestinations.CreateMovementDestination)
    }

    override fun navigateUp() = navigator.navigateUp()
}
