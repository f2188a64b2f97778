/*
 * Deletes an animal and the records that depend on it, after checking that nothing still needs it.
 * refresh runs the check first, so a thrown ResourceException stops it before anything is deleted.
 * It then deletes the animal, its events and its tasks, in that order. Each event's group is also
 * removed when allItemsAllowed accepts every event kind in it. params must be set before refresh,
 * since each step reads params!!.animalId.
 */
package net.zalvitro.cleanup2

import net.zalvitro.ResourceException
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.base.RecordIdExtractor
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Strings
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.resources.ConflictMessage

/**
 * The calls below go by the repository types, not the parameter names: eventRepository is the
 * VacaRepository, linkRepository the EventRepository and syncRepository the TaskRepository.
 */
class EventCleanupUseCase(
    private val eventRepository: VacaRepository,
    sessionController: SessionController,
    private val linkRepository: EventRepository,
    private val relationRepository: EventGroupRepository,
    private val syncRepository: TaskRepository,
    val workManager: EventGroupCleaner,
) : ScopedAction<Unit, AnimalIdParams>(sessionController) {

    val itemDao: VacaDao = eventRepository.vacaDao

    /**
     * Throws NullPointerException if read before params is set.
     */
    private val currentId: String
        get() = params!!.animalId

    override suspend fun refresh() {
        deleteEventData()
        eventRepository.cleanupAnimal(params!!.animalId)
        cleanupEventItems()
        removeTaskLinks()
    }

    // Refuses the cleanup while the animal still has linked events, tasks or completed tasks.
    suspend fun deleteEventData() {
        val animalId = params!!.animalId
        eventRepository.vacaDao.getAnimalDetail(params!!.animalId)
        val linkedEvents = itemDao.getEventLinks(params!!.animalId)
        val linkedTasks = itemDao.getTaskLinks(animalId)
        // The offspring records and the tasks with active statuses both block. For example, one
        // child animal and no such tasks gives 1, which throws.
        if (linkedEvents.size + linkedTasks.size > 0) {
            throw ResourceException(Strings.resolve(Res2.StringKeys.ConflictMessage))
        }
        // This is a separate query, so completed tasks block the cleanup even though getTaskLinks
        // leaves them out.
        val completedTasks = syncRepository.taskDao
            .getVacaTasksWithStatuses(animalId, TaskStatus.completedStatuses)
        if (completedTasks.isNotEmpty()) {
            throw ResourceException(Strings.resolve(Res2.StringKeys.ConflictMessage))
        }
    }

    private suspend fun removeTaskLinks() {
        // Takes every task of the animal, whatever its status, because the checks above have
        // already passed.
        val ids = RecordIdExtractor.extractIds(syncRepository.taskDao.getTasksByVaca(currentId))
        syncRepository.removeTasks(ids)
    }

    private suspend fun cleanupEventItems() {
        val items = linkRepository.eventDao.getEventsForVaca(currentId)
        for (item in items) {
            linkRepository.cleanupEventLinks(item.id)
            // Events that have no group skip the lookup and leave parent null.
            val parent = item.eventGroup?.let {
                relationRepository.eventGroupDao.getEventGroupWithDetails(it)
            }
            // all is true on an empty list, so a group whose details hold no events is removed
            // too. A group shared by several of this animal's events is looked up once per event.
            if (parent != null && allItemsAllowed(parent)) {
                workManager.removeGroupAndRelated(parent.eventGroup.id, true)
            }
        }
    }

    /** The animals whose records name this one as mother or father: they would point at nothing. */
    private suspend fun VacaDao.getEventLinks(animalId: String): List<Vaca> =
        findByMotherId(animalId) + findByFatherId(animalId)

    /** The animal's tasks the registry is still working on (queued, retried or running). */
    private suspend fun VacaDao.getTaskLinks(animalId: String): List<Task> = syncRepository.taskDao
        .getVacaTasksWithStatuses(animalId, TaskStatus.inProgressStatuses - TaskStatus.completedStatuses.toSet())

    private val TaskRepository.taskDao: TaskDao get() = dao

    private suspend fun TaskRepository.removeTasks(ids: List<String>) = processIds(ids)

    /** Deletes the animal (recorded as deleted for the server when it was ever synced). */
    private suspend fun VacaRepository.cleanupAnimal(animalId: String) = processId(animalId)

    private suspend fun EventDao.getEventsForVaca(vacaId: String): List<Event> = getByVacaId(vacaId)

    /** Deletes the event (recorded as deleted for the server when it was ever synced). */
    private suspend fun EventRepository.cleanupEventLinks(eventId: String) = processId(eventId)
}
