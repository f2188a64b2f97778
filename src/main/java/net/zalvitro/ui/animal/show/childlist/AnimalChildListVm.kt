/*
 * Exposes an animal's children as a flow of list state, with a callback that navigates to a chosen
 * child's show screen.
 */
package net.zalvitro.ui.animal.show.childlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Vaca
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.navigation.NavigationEventQueue

class AnimalChildListVm(
        private val animalId: String,
        override val scope: CoroutineScope,
        private val navigator: NavigationEventQueue,
        private val repository: VacaDao
) : ScopedViewModel {
    val childrenFlow: Flow<List<Vaca>> = repository.getChildren(animalId)

    /**
     * Each emitted list yields a new state whose count equals the list size, so an empty list
     * gives a count of 0.
     */
    val childListStateFlow: Flow<AnimalChildListState> =
            childrenFlow.map { childList ->
                AnimalChildListState(
                        childrenCount = childList.size,
                        children = childList,
                        showAnimal = ::showAnimal
                )
            }

    /**
     * Takes the id of the animal to open, which is a child's id and not this view model's
     * animalId.
     */
    fun showAnimal(animalId: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }
}
