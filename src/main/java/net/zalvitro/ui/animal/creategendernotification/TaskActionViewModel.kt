/*
 * Turns the filtered integration stream into screen state and handles three actions: skip, create
 * and send now. Each emitted value becomes a state that holds the value, allows sending only when
 * it is non-null, and carries references to the three handlers. Create and send-now both create a
 * gender-update task for the constructor's taskId inside launchCatching and then open the new
 * task's Show destination; send-now also passes the task reference to the notifier and runs it.
 */
package net.zalvitro.ui.animal.creategendernotification

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.auth.validation.AuthorizedTaskFlow
import net.zalvitro.auth.validation.TaskNotifier
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations

class TaskActionViewModel(
    private val taskId: String,
    private val navigator: NavigationEventQueue,
    private val taskRepository: TaskScheduler,
    private val syncer: TaskNotifier,
    private val useCaseLauncher: UseCaseLauncher,
    private val taskSource: TaskIntegrationFlows
) : BaseViewModel(), Navigable by navigator {

    /**
     * loading() is passed to toStateFlow as the value to use before the stream's first emission.
     */
    val state: StateFlow<LoadAndBackState<CreateGenderNotificationState>> =
        taskSource.observeFilteredIntegrations()
            .map { task ->
                wrapValue(
                    CreateGenderNotificationState(
                        sirImplementation = task,
                        canSendNow = task != null,
                        onSendNow = ::onSendNow,
                        onCreateTask = ::onCreateTask,
                        onSkip = ::onSkip
                    )
                )
            }
            .toStateFlow(loading())

    fun onSkip() {
        navigator.navigateUp()
    }

    fun onCreateTask() {
        // If createUpdateGenderTask throws, none of the navigation calls that follow in this block
        // run.
        useCaseLauncher.launchCatching {
            val task = taskRepository.createUpdateGenderTask(taskId)
            // This local shadows the constructor's taskId, so from here on taskId is the new
            // task's id.
            val taskId = task.id
            // Here navigateUp runs before the Show destination is opened, while onSendNow
            // navigates up only after the notifier has executed.
            navigator.navigateUp()
            navigator.navigateAndPopCurrent(TasksDestinations.Show(taskId))
        }
    }

    // Creates the task, opens it and sends it right away.
    fun onSendNow() {
        useCaseLauncher.launchCatching {
            val task = taskRepository.createUpdateGenderTask(taskId)
            val taskId = task.id
            navigator.navigateAndPopCurrent(TasksDestinations.Show(taskId))
            // The reference is set with withValue before execute is called.
            syncer.withValue(AuthorizedTaskFlow.TaskRef(taskId))
            syncer.execute()
            navigator.navigateUp()
        }
    }
}
