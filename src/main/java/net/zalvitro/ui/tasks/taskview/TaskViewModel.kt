/*
 * Drives the task detail screen by merging the task from the DAO, the confirmation dialog state
 * and the filtered integration flow into one TaskShowState stream. Marking a task done takes two
 * steps: the screen's callback only opens the confirmation dialog, and the confirm callback then
 * sets the task id on the MarkTaskDone use case and launches it. Running the task with auto and
 * opening an animal go through the use case launcher and the navigator.
 */
package net.zalvitro.ui.tasks.taskview

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.auth.validation.MarkTaskDone
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows

class TaskViewModel(
    val taskId: String,
    val dialogHost: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val taskStore: MarkTaskDone,
    val actionStore: net.zalvitro.auth.validation.TaskNotifier,
    val taskRepository: TaskRepository,
    val sirSource: TaskIntegrationFlows,
    val settings: ExploitationRepository
) : BaseViewModel(), Navigable by navigator {

    /**
     * Owns the dialog's visible state and is given setTaskCompletedConfirmed as its confirm
     * action, so nothing is marked done until the user confirms.
     */
    private val confirmationState = ConfirmDialogController(::setTaskCompletedConfirmed)

    private val taskFlow = taskRepository.dao.observeTaskById(taskId)

    private val sirFlow = sirSource.observeFilteredIntegrations()

    /**
     * combine emits only after each of the three flows has emitted once, then again whenever any
     * of them changes, so the warnings and the farm name are recomputed on every emission.
     */
    val uiState: StateFlow<LoadAndBackState<TaskShowState>> = combine(
        taskFlow,
        confirmationState.flow,
        sirFlow
    ) { taskData, dialogState, sirImpl ->
        resolveValue(
            TaskShowState(
                taskData = taskData,
                sirImplementation = sirImpl!!,
                warningMessages = buildWarnings(taskData),
                confirmationDialogState = dialogState,
                onSetTaskCompleted = ::setTaskCompleted,
                onRunTaskWithAuto = ::runTaskWithAuto,
                showAnimal = ::showAnimal,
                farm = taskData.task.exploitationId?.let { settings.getById(it)?.toString() },
            ),
            isLoading = false
        )
    }.toStateFlow(provideNull())

    /**
     * Yields at most one warning because the branches are exclusive: a BIRTH_NOTIFICATION whose
     * vaca has missingEarTag true gets only MissingTag, even if overdue. Otherwise TooLate is
     * added only when timeUntilDue is negative, and a null timeUntilDue gives an empty list.
     */
    private fun buildWarnings(taskData: TaskWithRequirements): List<TaskWarning> {
        val task = taskData.task
        return buildList {
            if (task.taskType == TaskType.BIRTH_NOTIFICATION && taskData.vaca != null && taskData.vaca!!.vaca.missingEarTag == true) {
                add(TaskWarning.MissingTag)
            } else if (task.taskType == TaskType.ADD_EAR_TAG_NOTIFICATION && taskData.vaca != null && taskData.vaca!!.vaca.missingEarTag == true) {
                add(TaskWarning.MissingTagFOrEarTag)
            } else {
                val timeUntilDue = task.timeUntilDue
                if (timeUntilDue != null && timeUntilDue.isNegative()) {
                    add(TaskWarning.TooLate)
                }
            }
        }
    }

    fun setTaskCompleted() {
        confirmationState.show()
    }

    fun setTaskCompletedConfirmed(): Boolean {
        // The params are set before launching so that the launched use case runs for this task's
        // id.
        taskStore.withValue2(MarkTaskDone.MarkTaskDoneParams(taskId))
        dialogHost.launchUseCase(taskStore)
        return true
    }

    fun runTaskWithAuto() {
        // Follows the same pattern as completion, but with no confirmation dialog first.
        actionStore.withValue(net.zalvitro.auth.validation.AuthorizedTaskFlow.TaskRef(taskId = taskId))
        dialogHost.launchUseCase(actionStore)
    }

    private fun <T> resolveValue(value: T, isLoading: Boolean) = value.provideOr(isDefault = isLoading)

    fun showAnimal(animalId: String) {
        navigator.navigateWith(AnimalDestinations.AnimalShowScreen(animalId = animalId))
    }
}
