/*
 * Supplies the filterable list of available codes for one vaca, identified by key. The filtered
 * list and the count both start from the vaca observed through VacaDao. flatMapLatest then
 * switches each to a code query scoped to that vaca's species and exploitation, so any new vaca
 * emission cancels the old query and starts a new one. onCreate launches the farm code sync use
 * case through the tracker.
 */
package net.zalvitro.ui.tasks.availablecodes2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import net.zalvitro.auth.validation.FarmCodeSyncUseCase
import net.zalvitro.data.room.AvailableCodeDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.models.AvailableCode
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue

class AvailableCodeDataSource(
    filterPattern: Flow<String?>,
    val key: String,
    val codeDao: AvailableCodeDao,
    val vacaDao: VacaDao,
    val navigator: NavigationEventQueue,
    val settingsRepo: FarmCodeSyncUseCase,
    val tracker: UseCaseLauncher
) : FilterableListState<AvailableCode>(filterPattern) {

    override fun filterItems(filterPattern: String): Flow<List<AvailableCode>> {
        return vacaDao.observeVaca(id = key)
            .flatMapLatest { vaca ->
                val exploitationId = vaca.exploitationId
                // Without an exploitation id, or when the DAO returns no flow, the list is empty;
                // for example, a vaca whose exploitationId is null yields emptyList(), and the
                // count below yields 0.
                if (exploitationId != null) codeDao.findAvailableCodesByFilterPattern(
                    filter = filterPattern,
                    species = vaca.species,
                    exploitationId = exploitationId
                ) ?: flowOf(emptyList())
                else flowOf(emptyList())
            }
    }

    /**
     * Looks up the selected item by its code alone, with no species or exploitation scoping.
     */
    override suspend fun loadItems(itemId: String): AvailableCode? =
        codeDao.findAvailableCodeByCode(code = itemId)

    override fun observeCount(): Flow<Int> {
        return vacaDao.observeVaca(id = key)
            .flatMapLatest { vaca ->
                val exploitationId = vaca.exploitationId
                if (exploitationId != null) codeDao.countAvailableCodes(
                    species = vaca.species,
                    exploitationId = exploitationId
                ) ?: flowOf(0)
                else flowOf(0)
            }
    }


    override fun onCreate() {
        tracker.launchUseCase(useCase = settingsRepo)
    }
}
