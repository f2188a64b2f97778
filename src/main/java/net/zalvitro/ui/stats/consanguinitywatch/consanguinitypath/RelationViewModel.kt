/*
 * Holds the relation between two cows as screen state and sends screen changes through the
 * navigator, which also backs Navigable.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class RelationViewModel(
    vaca1Id: String,
    vaca2Id: String,
    val navigator: NavigationEventQueue,
    relationFinder: RelationFinder
) : BaseViewModel(), Navigable by navigator {

    /**
     * Null is given as the starting value, and the finder also emits null when either id is
     * missing from the cow list.
     */
    val state: StateFlow<ConsanguinityPathData?> =
        relationFinder.observeRelation(vaca1Id, vaca2Id).toStateFlow(null)

    fun openAnimalScreen(id: String) =
        navigator.navigate(AnimalDestinations.AnimalShowScreen(id))
}
