/*
 * Gives ModelPresenter what it needs for a Drug chosen by drugId. It watches the Drug through the
 * repository's DAO, triggers loading by key, and names the update destination for that key.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.updatehandler

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Drug
import net.zalvitro.repository.DrugRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.presenter.ModelPresenter
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.drugs.DrugDestinations

/** [ModelPresenter] that observes a [Drug] by ID and navigates to [DrugDestinations.Update]. */
class DrugUpdateHandler(
    val drugId: String,
    val navigator: NavigationEventQueue,
    val diComponent: UseCaseLauncher,
    messageQueue: MessageQueue,
    val repository: DrugRepository,
) : ModelPresenter<Drug>(drugId, navigator, diComponent, messageQueue) {
    /**
     * The Flow's type allows null values.
     */
    override fun observeModels(key: String): Flow<Drug?> = repository.drugDao.observeById(key)
    override suspend fun loadModel(key: String) {
        // Nothing is returned here, so any loaded data must arrive through observeModels.
        repository.processId(key)
    }
    /**
     * The destination uses the same key that is being observed.
     */
    override fun destinationFor(key: String): Destination = DrugDestinations.Update(key)
}
