/*
 * Runs one authorized SIR submission for a stored task and records the outcome on that task.
 * refresh reloads the task named by the inherited value and resolves its exploitation. It then
 * asks the base class for that exploitation's auth data and passes both to the subclass's
 * submitAuthorized. A successful body marks the task done. Any other body is saved as a server
 * failure and then rethrown as a mapped exception, so the stored status matches what the caller
 * sees.
 */
package net.zalvitro.auth.validation

import app.flow.combine.current
import net.zalvitro.sir.failure.RateLimitException
import net.zalvitro.sir.failure.SirFailureMapper
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.GtrRequestBody
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.sync.SessionController
import kotlin.time.Instant

/**
 * Shared flow for tasks that send SIR requests using exploitation auth data.
 */
abstract class AuthorizedTaskFlow<P : AuthorizedTaskFlow.TaskRef>(
    sessionController: SessionController,
    var taskRepository: TaskRepository,
    var vacaRepository: VacaRepository,
    var eventRepository: EventRepository,
    authDataRepository: AuthDataRepository,
    userStore: UserStore,
    gtrService: GtrService,
    val exploitationRepository: ExploitationRepository,
    sirAuthValidator: SirAuthValidator,
) : BaseExploitationUseCase<GtrRequestBody, P>(
    sessionController = sessionController,
    authDataRepository = authDataRepository,
    userStore = userStore,
    gtrService = gtrService,
    sirAuthValidator = sirAuthValidator,
) {
    /**
     * Carries only the task id, so refresh reloads the current task from the repository on each
     * run.
     */
    class TaskRef(val taskId: String)

    override suspend fun refresh(): GtrRequestBody {
        verifyUserAccess()

        /**
         * Both value and the lookup result are force-unwrapped, so an unset reference or an
         * unknown task id ends in a NullPointerException rather than a SIR error.
         */
        val task = taskRepository.findTask(value!!.taskId)!!
        val exploitation = exploitationRepository.exploitationDao.findById(resolveName(task))!!
        /**
         * A null from requestAuthData is reported as a rate limit, not as missing credentials.
         */
        val authData = requestAuthData(exploitation)
            ?: throw RateLimitException(SirImpl.GENERAL)

        val response = submitAuthorized(task, authData)
        if (response.isSuccess) {
            processTask(task.task)
        } else {
            // The failure is saved before throwing, so the SERVER_FAILURE status survives the
            // exception.
            taskRepository.updateAndSave(task.task.id) {
                it.markServerFailure(response)
            }
            throw SirFailureMapper.toException(
                toErrorResponse(response),
                SirImpl.GENERAL
            )
        }

        /**
         * Only reached on success, because the failure branch always throws.
         */
        return response
    }

    // Falls back to the vaca's farm when the task has no exploitation id
    protected fun resolveName(task: TaskWithRequirements) : String {
        // exploitationId wins even when a vaca is attached; without it, both the vaca and its
        // exploitationId must be non-null.
        return task.task.exploitationId
            ?: task.vaca!!.vaca.exploitationId!!
    }

    protected abstract suspend fun submitAuthorized(
        task: TaskWithRequirements,
        authData: AuthData,
    ): GtrRequestBody

    protected suspend fun processTask(task: Task) {
        taskRepository.updateAndSave(task.id) {
            it.markDone()
        }
    }

    private fun Task.markDone(): Task {
        return copy(
            doneTime = Instant.current(),
            status = TaskStatus.DONE,
            lastSentError = null,
        )
    }

    /**
     * Error codes are joined one per line, so codes A and B give "A\nB". A null errors list stores
     * null, and doneTime is left as it was.
     */
    private fun Task.markServerFailure(response: GtrRequestBody): Task {
        return copy(
            status = TaskStatus.SERVER_FAILURE,
            lastSentError = response.errors?.joinToString("\n") { error -> error.code },
        )
    }
}
