/*
 * Shows one vet by id through ModelPresenter. observeModels streams the vet from the repository's
 * DAO, and the Flow<Vet?> type allows null emissions. loadModel asks the repository to process the
 * id, and destinationFor points each id at that vet's update destination.
 */
package net.zalvitro.ui.vet.vettreatment.vets.show

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Vet
import net.zalvitro.repository.VetRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.presenter.ModelPresenter
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.vets.VetDestinations

class UpdateVetPresenter(
    val vetId: String,
    val navigation: NavigationEventQueue,
    val component: UseCaseLauncher,
    messageQueue: MessageQueue,
    val repository: VetRepository
) : ModelPresenter<Vet>(vetId, navigation, component, messageQueue) {
    override fun observeModels(id: String): Flow<Vet?> = repository.dao.getVetById(id)
    override suspend fun loadModel(id: String) {
        repository.processId(id)
    }
    override fun destinationFor(id: String): Destination = VetDestinations.Update(id)
}
