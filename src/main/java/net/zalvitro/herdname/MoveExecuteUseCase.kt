/*
 * Undoes a herd type change. It loads the event group, requires it to be HERD_TYPE_CHANGE and
 * collects the animal ids from its events. It then removes the group and its related records, and
 * refreshes the herd names of those animals.
 */
package net.zalvitro.herdname

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class MoveExecuteUseCase(
    sessionController: SessionController,
    private val animalRepository: EventGroupDao,
    private val herdMoveRepository: EventGroupCleaner,
    private val eventRepository: HerdNameResolver
) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {

    override suspend fun refresh() {
        val eventGroupId = value!!.eventGroupId
        // Throws if no group exists for the id.
        val oldEventGroupWithEvents = animalRepository.findEventGroupWithEvents(eventGroupId)!!
        // A group of any other type fails here before anything is removed.
        require(oldEventGroupWithEvents.eventGroup.eventType == EventType.HERD_TYPE_CHANGE)

        // The resolver reads each animal's herd again once the group is removed, from its earlier herd changes
        val vacaIds = oldEventGroupWithEvents.events.map {
            // The ids are read now because the group's events are gone after the removal below.
            it.firstVaca!!.id
        }

        herdMoveRepository.removeGroupAndRelated(eventGroupId, true)
        eventRepository.refreshHerdNames(vacaIds)
    }
}
