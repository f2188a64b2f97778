/*
 * Adapts the generic list ViewModel to vets: searches go to the vet DAO as a flow, and the create
 * and detail destinations come from VetDestinations.
 */
package net.zalvitro.ui.vet.vettreatment.vets.list

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.VetDao
import net.zalvitro.models.Vet
import net.zalvitro.ui.commoncrud.list.ListViewModel
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.vets.VetDestinations

class VetListPresenter(
    navigator: NavigationEventQueue,
    val repository: VetDao,
): ListViewModel<Vet>(navigator) {
    /**
     * The DAO's flow is returned as is, with no filtering or mapping here.
     */
    override fun loadModels(search: String): Flow<List<Vet>> = repository.searchVets(search)

    override fun getCreateDestination(): Destination = VetDestinations.CreateDestination

    override fun getDetailDestination(vetId: String): VetDestinations.Show {
        return VetDestinations.Show(vetId)
    }

}
