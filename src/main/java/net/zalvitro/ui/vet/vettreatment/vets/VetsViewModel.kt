/*
 * Backs a searchable vet list by passing the search query flow to FilterableListState and
 * answering its hooks from VetDao through counting, searching and getById.
 */
package net.zalvitro.ui.vet.vettreatment.vets

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.VetDao
import net.zalvitro.models.Vet
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue

class VetsViewModel(
    searchQuery: Flow<String?>,
    val repository: VetDao,
    val navigator: NavigationEventQueue
): FilterableListState<Vet>(
    searchQuery,
) {
    override fun observeCount() = repository.countVets()

    override fun filterItems(query: String) = repository.searchVets(query)

    override suspend fun loadItems(query: String) = repository.getById(query)

    /**
     * Creating a vet only queues CreateDestination on the navigator and builds no vet here.
     */
    override fun onCreate() = navigator.navigateWith(
        VetDestinations.CreateDestination
    )
}
