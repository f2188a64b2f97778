/*
 * Handles one stored ANIMAL_LABEL event group. It loads the group by the id in the params and
 * gives each of its events to VacaEventHandler in list order, then removes the group and related
 * data.
 */
package net.zalvitro.sync3

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class VacaSyncUseCase(sessionController: SessionController,
                      private val vacaRepository: VacaRepository,
                      private val dao: EventGroupDao,
                      private val notifier: EventGroupCleaner,
                      private val eventHandler: VacaEventHandler) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {
    override suspend fun refresh() {
        // The params and the group must both exist; if either is missing, the !! throws a
        // NullPointerException.
        val eventGroupId = this.value!!.eventGroupId
        val group = dao.getEventGroupWithDetails(eventGroupId)!!
        // Any other event type throws IllegalArgumentException before a single event is handled.
        require(group.eventGroup.eventType in listOf(EventType.ANIMAL_LABEL))
        group.events.forEach { have -> eventHandler.handleEvent(have.event) }
        notifier.removeGroupAndRelated(eventGroupId)
    }
}
