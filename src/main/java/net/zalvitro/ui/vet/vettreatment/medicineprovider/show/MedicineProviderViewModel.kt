/*
 * Adapts ModelPresenter to medicine providers for an id. It streams the stored record from the
 * repository's DAO, asks the repository to process the id when a load is requested, and maps an id
 * to its update destination.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.show

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.MedicineProvider
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.presenter.ModelPresenter
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderDestinations

class MedicineProviderViewModel(
    val providerId: String,
    val navigator: NavigationEventQueue,
    val state: UseCaseLauncher,
    snackbarQueue: MessageQueue,
    val repository: MedicineProviderRepository,
) : ModelPresenter<MedicineProvider>(
    providerId, navigator, state, snackbarQueue
) {

    override fun observeModels(id: String): Flow<MedicineProvider?> {
        return repository.dao.observeById(id)
    }

    /**
     * Returns no model, so the presenter receives data only through observeModels.
     */
    override suspend fun loadModel(id: String){
        repository.processId(id)
    }

    /**
     * For example, id "p1" maps to MedicineProviderDestinations.Update("p1").
     */
    override fun destinationFor(id: String): Destination {
        return MedicineProviderDestinations.Update(id)
    }
}
