/*
 * Routes a task reference to the handler for its task type by loading the task by id, passing that
 * same id to the handler and running it. Each handler keeps the reference in its mutable value, so
 * a handler instance holds the id of the most recent task routed to it.
 */
package net.zalvitro.auth.validation

import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.usecase.ParameterizedAction

class TaskNotifier(
    val repository: TaskRepository,
    val birthHandler: BirthRegistrationSender,
    val deathHandler: DeathRegistrationUseCase,
    val earTagHandler: ModifyAnimalDateTask,
    val movementHandler: GuideRegistrationUseCase,
    val genderHandler: ModifyAnimalTask,
) : ParameterizedAction<Unit, AuthorizedTaskFlow.TaskRef>() {
    /**
     * Requires value to be set and the task to exist; if either is missing, a NullPointerException
     * is thrown.
     */
    override suspend fun execute() {
        val taskId = value!!.taskId
        val task = repository.findById(taskId)!!
        when (task.taskType) {
            TaskType.BIRTH_NOTIFICATION -> {
                birthHandler.value = AuthorizedTaskFlow.TaskRef(taskId)
                birthHandler.execute()
            }

            TaskType.DEATH_NOTIFICATION -> {
                deathHandler.value = AuthorizedTaskFlow.TaskRef(taskId)
                deathHandler.execute()
            }

            TaskType.ADD_EAR_TAG_NOTIFICATION -> {
                earTagHandler.value = AuthorizedTaskFlow.TaskRef(taskId)
                earTagHandler.execute()
            }

            TaskType.UPDATE_GENDER_NOTIFICATION -> {
                genderHandler.value = AuthorizedTaskFlow.TaskRef(taskId)
                genderHandler.execute()
            }

            TaskType.MOVEMENT_NOTIFICATION -> {
                movementHandler.value = AuthorizedTaskFlow.TaskRef(taskId)
                movementHandler.execute()
            }

            // These types have no sending handler here and fail with
            // UnsupportedOperationException.
            TaskType.ADD_EAR_TAG,
            TaskType.SPECIFY_GENDER,
            TaskType.SPECIFY_CODE -> throw UnsupportedOperationException()
        }
    }
}
