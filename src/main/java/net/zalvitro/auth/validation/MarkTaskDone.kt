package net.zalvitro.auth.validation

import app.flow.combine.current
import kotlin.time.Instant
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class MarkTaskDone(
    session: SessionController,
    private val taskRepository: TaskRepository
) : ScopedAction<Boolean, MarkTaskDone.MarkTaskDoneParams>(session) {

    /**
     * Throws if no params were set. Each call overwrites doneTime with the current time, even
     * on a task already done, and always returns true.
     */
    override suspend fun refresh(): Boolean {
        val taskId = value!!.taskId
        taskRepository.updateAndSave(taskId) { existing: Task ->
            existing.copy(doneTime = Instant.current(), status = TaskStatus.MANUAL_DONE)
        }
        return true
    }

    class MarkTaskDoneParams(
        val taskId: String,
    )
}
