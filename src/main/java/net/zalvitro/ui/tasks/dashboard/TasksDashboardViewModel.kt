/*
 * Publishes a live list of tasks for the dashboard and turns a tap on a list item into a
 * navigation event. The repository's DAO query feeds tasksFlow, each emitted list is mapped into a
 * TaskListState that carries show as its callback, and flow exposes the result. Navigation,
 * including the Navigable members, goes through the shared navigation event queue.
 */
package net.zalvitro.ui.tasks.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.relations.TaskWithCount as TaskListData
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations

class TasksDashboardViewModel(
    private val navigator: NavigationEventQueue,
    private val repository: TaskRepository,
) : FlowProvider<TaskListState>, Navigable by navigator {

    /**
     * Passes null as the first filter, plus the notification task types and manual-attention
     * statuses. This flow object is built once, when the view model is constructed.
     */
    private val tasksFlow: Flow<List<TaskListData>> =
        repository.dao.observeTasksFiltered(null, TaskType.notificationTypes, TaskStatus.manualAttentionStatuses)

    /**
     * Every new list from the query yields a fresh TaskListState bound to show, so item taps route
     * back into this class.
     */
    private val uiState: Flow<TaskListState> =
        tasksFlow.map { tasks -> TaskListState(tasks, ::show) }

    override val flow: Flow<TaskListState>
        get() = uiState

    // Movement notifications that belong to a movement open that movement; everything else opens the task.
    fun show(item: TaskListData) {
        // If the task has no event group, or the group has no movement id, the task screen is
        // opened instead.
        val movementId = item.eventGroup?.movementId;
        if (item.task.taskType === TaskType.MOVEMENT_NOTIFICATION && movementId != null) {
            navigator.navigateWith(MovementDestinations.ShowDestination(movementId))
        } else {
            navigator.navigateWith(TasksDestinations.Show(item.task.id))
        }
    }
}
