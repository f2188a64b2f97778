/*
 * Supplies the shared list logic with the medicine provider details it needs: where create and
 * detail navigation lead, and how the filtered list is queried.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.list

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.MedicineProviderDao
import net.zalvitro.models.MedicineProvider
import net.zalvitro.ui.commoncrud.list.ListViewModel
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderDestinations

class MedicineProviderListPresenter(
    navigator: NavigationEventQueue,
    val repository: MedicineProviderDao
) : ListViewModel<MedicineProvider>(navigator) {

    override fun getCreateDestination(): Destination =
        MedicineProviderDestinations.CreateDestination

    /**
     * Narrows the return type to the Show destination, which carries the selected provider's id.
     */
    override fun getDetailDestination(id: String): MedicineProviderDestinations.Show =
        MedicineProviderDestinations.Show(id)

    /**
     * The filter string goes straight to the DAO, and the list follows each emission of the
     * returned flow.
     */
    override fun loadModels(filter: String): Flow<List<MedicineProvider>> {
        return repository.findMedicineProvidersByFilter(filter)
    }
}
