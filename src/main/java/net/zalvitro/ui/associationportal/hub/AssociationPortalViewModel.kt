/*
 * Builds the hub screen state for one association. The association record drives two count flows
 * keyed by its race id. Those counts and the current user's membership are combined into a
 * HubState, wrapped as a success and exposed as a StateFlow. The navigation handlers are passed
 * into HubState as callbacks, and each one queues a destination that carries this association id.
 */
package net.zalvitro.ui.associationportal.hub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.UnconsolidatedAnimalDao
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.FarmerAssociationMember
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AssociationPortalViewModel(
    private val associationId: String,
    private val userRepository: UserRepository,
    private val memberRepository: FarmerAssociationMemberRepository,
    private val animalDao: UnconsolidatedAnimalDao,
    private val associationRepository: FarmerAssociationRepository,
    private val navigator: NavigationEventQueue
) : BaseViewModel(), Navigable by navigator {

    private val association: Flow<FarmerAssociation> = associationRepository.dao
        .findById(associationId)
        .collectAndFinish(navigator)

    /**
     * transformLatest cancels the previous count query whenever the association emits again, so
     * the count follows the latest race id; raceId!! throws if the association has no race.
     */
    private val birthCount = association.transformLatest {
        emitAll(animalDao.countUnconsolidatedBirthsWithMissingData(it.raceId!!))
    }

    /**
     * Same pattern, for the animals in the state the French animals list opens with.
     */
    private val frenchAnimalCount = association.transformLatest {
        emitAll(animalDao.countUnconsolidatedFrenchAnimals(it.raceId!!, VacaState.DEFAULT))
    }

    /**
     * getCurrentUser()!! is evaluated when the view model is constructed, so creating it with no
     * current user throws.
     */
    private val membership: Flow<FarmerAssociationMember?> = memberRepository.dao
        .observeMember(userRepository.getCurrentUser()!!.id, associationId)

    /**
     * combine emits nothing until all three flows have emitted once, then rebuilds HubState on
     * each later change. member!! throws if the user has no membership row. The arguments after
     * the counts are positional, so their order must match HubState's parameters.
     */
    val state: StateFlow<UiRequest<HubState>> = toResultStateFlow(combine(birthCount, frenchAnimalCount, membership) { birthCount, frenchAnimalCount, member ->
        HubState(
            unconsolidatedBirthsCount = birthCount,
            unconsolidatedFrenchAnimalsCount = frenchAnimalCount,
            !member!!.userCheck,
            ::onShowUserSettings,
            ::onShowUnconsolidatedBirths,
            ::onShowUnconsolidatedBirths,
            ::onShowUnconsolidatedFrenchAnimals,
            ::onShowUserSettings,
            ::onShowMyConsolidatedAnimals,
        ).toSuccess()
    })

    fun onShowUnconsolidatedBirths() = navigator.navigate(AssociationPortalDestinations.UnconsolidatedBirths(associationId))

    fun onShowUnconsolidatedFrenchAnimals() =
        navigator.navigate(AssociationPortalDestinations.UnconsolidatedFrenchAnimals(associationId))

    fun onShowUserSettings() = navigator.navigate(AssociationPortalDestinations.UserSettings(associationId))

    fun onShowMyConsolidatedAnimals() = navigator.navigate(AssociationPortalDestinations.MyConsolidatedAnimals(associationId))
}
