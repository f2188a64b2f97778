/*
 * Turns the DAO's stream of tasks whose status is in TaskStatus.completedStatuses into a stream of
 * list states. Each state holds the tasks and a callback that queues navigation to the Show
 * destination for a task id.
 */
package net.zalvitro.ui.tasks.completedtasks

import kotlinx.coroutines.flow.map
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations

class TaskListViewModel(
	private val navigator: NavigationEventQueue,
	private val repository: TaskRepository,
) : FlowProvider<TaskListState>, Navigable by navigator {

	private val tasks = repository.dao.observeDoneTasks(TaskStatus.completedStatuses)

	/**
	 * A new state is built for each task list the stream emits.
	 */
	private val state = tasks.map { TaskListState(it, ::show) }

	override val flow get() = state

	fun show(taskId: String) {
		navigator.navigateWith(TasksDestinations.Show(taskId))
	}

}
