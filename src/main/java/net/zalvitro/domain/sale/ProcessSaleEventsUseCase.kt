package net.zalvitro.domain.sale

import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

/**
 * Use case undoing a sale batch.
 *
 * This class validates the sale batch,
 * resets animal states back to ACTIVE,
 * removes the sale group and refreshes the affected herd names.
 */
class ProcessSaleEventsUseCase(
    session: SessionController,
    private val vacaRepository: SaleRepository,
    private val saleEventRepository: EventGroupCleaner,
    private val saleDao: EventGroupDao,
    private val vacaStatusUpdater: HerdNameResolver,
    private val animalRepository: VacaRepository,
) : ScopedAction<Unit, EventGroupIdParams>(session) {
    @Suppress("MagicNumber")
    companion object {
        /**
         * Compose stability flag.
         */
        const val STABLE: Int = 8
    }

    /**
     * Reads one sale group with its events, requires it to be a sale,
     * restores its animals, removes the group and refreshes the herd names.
     */
    override suspend fun refresh() {
        val intParams = value!!
        val eventGroupId = intParams.eventGroupId

        val withDetails = saleDao.getWithDetails(eventGroupId)!!

        val eventGroup = withDetails.eventGroup
        // A group of any other type throws IllegalArgumentException before any animal is changed.
        require(eventGroup.eventType == EventType.DISPOSAL)

        val events = withDetails.events
        // Animals are restored before the group and its related rows are removed.
        updateAnimalStatuses(events)
        saleEventRepository.removeGroupAndRelated(eventGroup.id, true)
        // These ids come from the events read before removal, so the removal does not affect them.
        val ids = events.map { it.event.vacaId }
        vacaStatusUpdater.refreshHerdNames(ids)
        return
    }

    private suspend fun updateAnimalStatuses(events: List<EventWithVacas>) {
        for (eventWithVacas in events) {
            val vacaId = eventWithVacas.event.vacaId
            animalRepository.updateAndSave(vacaId) { vaca: Vaca -> copyWithStatus(vaca) }
        }
    }

    /**
     * Only state goes back to ACTIVE; herdId is left as stored, and herd names are refreshed
     * afterwards.
     */
    private fun copyWithStatus(vaca: Vaca): Vaca = vaca.copy(state = VacaState.ACTIVE)
}
