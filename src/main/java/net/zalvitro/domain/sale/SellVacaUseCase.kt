/*
 * Undoes the sale of one animal from a disposal event group. The animal is set active again, its
 * part of the group is removed, and herd names are recomputed for it. The run reads its parameters
 * from the scoped action, so they must be set before refresh is called.
 */
package net.zalvitro.domain.sale

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController

class SellVacaUseCase(
    sessionManager: SessionController,
    private val animalSaleUseCase: EventGroupCleaner,
    private val eventGroupDao: EventGroupDao,
    private val updateVacasUseCase: HerdNameResolver,
    private val vacaRepository: VacaRepository,
    private val exploitationRepository: EventRepository,
) : ScopedAction<Unit, SellVacaUseCase.Params>(sessionManager) {

    data class Params(val animalId: String, val eventGroupId: String)

    override suspend fun refresh() {
        val params = currentParams()!!
        /**
         * Both non-null assertions fail fast when the parameters are missing or the group id is
         * unknown. The require below rejects any group that is not a disposal.
         */
        val eventGroupRelations = eventGroupDao.getGroupWithEvents(params.eventGroupId)!!
        val saleEvent = eventGroupRelations.eventGroup
        require(saleEvent.eventType == EventType.DISPOSAL)

        vacaRepository.updateAndSave(params.animalId, ::toOwnedVaca)

        /**
         * When the group holds a single event, the whole group and its related data are removed.
         * Otherwise only this animal's event is dropped, and first throws if the animal has no
         * event in the group.
         */
        if (eventGroupRelations.events.size == 1) {
            animalSaleUseCase.removeGroupAndRelated(saleEvent.id, true)
        } else {
            val involved = eventGroupRelations.events.first { it.event.vacaId == params.animalId }
            exploitationRepository.removeEvent(involved.event.id)
        }

        /**
         * This runs last, after the state change and the event removal, so the herd names are
         * resolved against the updated data.
         */
        updateVacasUseCase.refreshHerdNames(listOf(params.animalId))
    }

    private fun toOwnedVaca(vaca: Vaca): Vaca {
        return vaca.copy(state = VacaState.ACTIVE)
    }
}
