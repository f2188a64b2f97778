/*
 * Reverts a state-change event group. refresh checks the group type and resets each animal of its
 * STATE_CHANGE events to the default state. It then deletes the group's tasks, removes the group
 * and related records through the cleaner, and finally refreshes herd names for the reset animals.
 * The animals are reset before the group is removed, and the ids for the refresh come from the
 * event list loaded at the start, so they are still available after removal.
 */
package net.zalvitro.usecase.event

import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.models.base.RecordIdExtractor
import net.zalvitro.repository.tasks.TaskRepository

class EventGroupVacaUpdateUseCase(
    sessionController: SessionController,
    private val vacaRepository: VacaRepository,
    private val eventRepository: EventRepository,
    private val cleaner: EventGroupCleaner,
    private val taskRepository: TaskRepository,
    private val herdNameResolver: HerdNameResolver
) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {

    data class Params(val eventGroupId: String)

    override suspend fun refresh() {
        val eventGroupId = value!!.eventGroupId
        val group = eventRepository.eventGroupRepository.findById(value!!.eventGroupId)!!
        /**
         * Any other group type throws IllegalArgumentException before anything is changed.
         */
        require(group.eventType == EventType.STATE_CHANGE)
        val events = eventRepository.eventDao.findByGroupId(eventGroupId)
        /**
         * Events of other kinds in the group are neither reset nor included in the herd name
         * refresh.
         */
        val otherEvents = events.filter { it.eventKind == EventType.STATE_CHANGE }

        updateVacas(otherEvents)
        // The group's registry task (the death notification) goes too, as a deleted birth's calf takes its tasks.
        taskRepository.processIds(RecordIdExtractor.extractIds(taskRepository.dao.getTasksByEventGroup(eventGroupId)))
        cleaner.removeGroupAndRelated(eventGroupId, true)
        herdNameResolver.refreshHerdNames(otherEvents.map { it.vacaId })
    }

    private suspend fun updateVacas(events: List<Event>) {
        // Animals are updated one at a time, in event order; an animal named by two events is
        // simply set to the default state twice.
        events.forEach { event ->
            vacaRepository.updateAndSave(event.vacaId, ::withDefaultStatus)
        }
    }

    /**
     * copy keeps every other field, so only the state is overwritten.
     */
    private fun withDefaultStatus(vaca: Vaca): Vaca {
        return vaca.copy(
            state = VacaState.DEFAULT,
        )
    }
}
