/*
 * Backs a filterable drug list by handing each data hook of FilterableListState to DrugDao (total
 * count, name search, lookup by id); the create action queues navigation to the create screen
 * rather than writing data.
 */
package net.zalvitro.ui.vet.vettreatment.drugs

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.DrugDao
import net.zalvitro.models.Drug
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue

class DrugListModel(
        filterFlow: Flow<String?>,
        val repository: DrugDao,
        val navigator: NavigationEventQueue,
) : FilterableListState<Drug>(filterFlow) {

    override fun observeCount(): Flow<Int> = repository.countDrugs()

    override fun filterItems(f: String): Flow<List<Drug>> = repository.searchByName(f)

    override suspend fun loadItems(itemId: String) = repository.getById(itemId)

    override fun onCreate() {
        navigator.navigateWith(DrugDestinations.CreateDestination)
    }
}
