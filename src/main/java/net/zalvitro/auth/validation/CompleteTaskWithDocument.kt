/*
 * Completes a task by clearing its requiredById, building an OfficialDocument for the task's event
 * group from the request's title and attachment, passing it to the document repository, then
 * running MarkTaskDone on the same task id. Params, the task, its eventGroupId, the event group
 * and its exploitationId must all be present, or a non-null assertion throws.
 */
package net.zalvitro.auth.validation

import app.flow.combine.nullIfBlank
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.tasks.Task
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class CompleteTaskWithDocument(
    session: SessionController,
    private val taskRepository: TaskRepository,
    val markTaskDone: MarkTaskDone,
    val eventGroupDao: EventGroupDao,
    val documentRepository: OfficialDocumentRepository
) : ScopedAction<Unit, CompleteTaskWithDocument.CompleteTaskParams>(session) {

    override suspend fun refresh() {
        val request = params!!
        val taskId = request.taskId
        val task = taskRepository.findById(taskId)!!
        val eventGroupId = task.eventGroupId!!
        val eventGroupAuditable = eventGroupDao.findById(eventGroupId)!!

        taskRepository.updateAndSave(taskId) { existing: Task -> existing.copy(requiredById = null) }

        // The title goes through nullIfBlank before becoming code, and the attachment status is
        // stored as movementStatus.
        val doc = OfficialDocument(
            id = "FAKE_ID",
            dirtyStatus = 0,
            eventGroupId = eventGroupId,
            exploitationId = eventGroupAuditable.exploitationId!!,
            code = nullIfBlank(request.title),
            movementStatus = request.attachment,
        )
        documentRepository.ensureServerId(doc)
        // Only the task id is passed on, so MarkTaskDone updates the task by id, stamping doneTime
        // and MANUAL_DONE status.
        markTaskDone
            .withValue(MarkTaskDone.MarkTaskDoneParams(taskId))
            .refresh()
    }

    class CompleteTaskParams(
        val taskId: String,
        val title: String,
        val attachment: ApprobationStatus
    )
}
