/*
 * Supplies a FilterableListState with medicine providers by handing filtering, lookup by id and
 * counting to the DAO. It turns a create action into a navigation event instead of opening a
 * screen itself.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider

import kotlinx.coroutines.flow.Flow

import net.zalvitro.data.room.MedicineProviderDao
import net.zalvitro.models.MedicineProvider
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue

class MedicineProviderViewModel(
    searchFlow: Flow<String?>,
    val repository: MedicineProviderDao,
    val navigator: NavigationEventQueue,
) : FilterableListState<MedicineProvider>(searchFlow) {
    override fun filterItems(query: String): Flow<List<MedicineProvider>> =
        repository.findMedicineProvidersByFilter(query)

    override suspend fun loadItems(id: String): MedicineProvider? =
        repository.getById(id)

    override fun observeCount(): Flow<Int> =
        repository.countMedicineProviders()

    /**
     * Hands the argument-free create destination to the navigator; medicineProviderDestinations
     * maps that destination to CreateMedicineProviderScreen.
     */
    override fun onCreate() {
        navigator.navigateWith(MedicineProviderDestinations.CreateDestination)
    }
}
