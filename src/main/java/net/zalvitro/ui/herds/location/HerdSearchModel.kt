/*
 * Backs a searchable herd list on the generic FilterableListState, which is built from the
 * incoming flow of nullable strings. Each override answers one need with a single HerdDao call.
 * Creating a herd navigates to HerdDestinations.CreateDestination.
 */
package net.zalvitro.ui.herds.location

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.HerdDao
import net.zalvitro.models.Herd
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.navigation.NavigationEventQueue

class HerdSearchModel(
    flow: Flow<String?>,
    val herdDao: HerdDao,
    val navigator: NavigationEventQueue,
    val useFilter: Boolean = true
) : FilterableListState<Herd>(flow) {
    /**
     * useFilter picks the query: searchByLocationPrefixActive when true,
     * searchByLocationPrefixWithVacas when false.
     */
    override fun filterItems(id: String): Flow<List<Herd>> {
        if (useFilter) {
            return herdDao.searchByLocationPrefixActive(id)
        }
        return herdDao.searchByLocationPrefixWithVacas(id)
    }

    override suspend fun loadItems(id: String): Herd? {
        return herdDao.getById(id)
    }

    override fun observeCount(): Flow<Int> {
        return herdDao.countActive()
    }

    override fun onCreate() {
        navigator.navigateTo(HerdDestinations.CreateDestination)
    }
}
