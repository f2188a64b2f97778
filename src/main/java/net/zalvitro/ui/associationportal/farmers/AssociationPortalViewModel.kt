/*
 * Exposes, as screen state, the unconsolidated births with missing data for one association's
 * race. The association record is looked up by id, and its raceId drives the births query. Each
 * emitted list is wrapped with a callback that opens the chosen animal.
 */
package net.zalvitro.ui.associationportal.farmers

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.UnconsolidatedAnimalDao
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AssociationPortalViewModel(
    private val associationId: String,
    private val database: UnconsolidatedAnimalDao,
    private val associationRepository: FarmerAssociationRepository,
    private val navigator: NavigationEventQueue,
) : BaseViewModel(), Navigable by navigator {
    /**
     * Reduces the association record to its raceId; the !! throws if that field is null.
     */
    private val farmerNameFlow = associationRepository.dao.findById(associationId).collectAndFinish(navigator)
        .map { it.raceId!! }

    /**
     * flatMapLatest cancels the query for an earlier raceId when a new one arrives, so only the
     * latest race's list reaches the state, which holds emptyResult() until then.
     */
    val state: StateFlow<LoadAndBackState<UnconsolidatedBirthsScreenState>> = farmerNameFlow.flatMapLatest { farmerName ->
        database.unconsolidatedBirthsWithMissingData(
            raceId = farmerName,
        )
            .map { list ->
                wrapValue(
                    UnconsolidatedBirthsScreenState(list, this@AssociationPortalViewModel::navigateToAnimal),
                )
            }
    }.toStateFlow(emptyResult())

    /**
     * Every screen state carries this as its row callback.
     */
    fun navigateToAnimal(id: String) {
        navigator.navigateWith(
            AnimalDestinations.AnimalShowScreen(id),
        )
    }
}
