/*
 * Builds the screen that lists pending to-do tasks. A view model from the UI module supplies a
 * LoadAndBackState of TaskListState, collected with lifecycle awareness and handed to a shared
 * list screen with an app bar. populateTaskList fills the lazy list with task rows separated by
 * dividers and adds a placeholder item when there are no tasks. Each TaskRow turns a TaskWithCount
 * into an icon, a title, an animal tag and a date or countdown text, and TaskRowStatusIcon marks
 * overdue or completed tasks.
 */
package net.zalvitro.ui.tasks.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.iconWeight
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.tasks.Task
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_pending_tasks
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.composables.LoadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.formatting.formatDate
import net.zalvitro.ui.formatting.formatDuration
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.TaskResourceMapper
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListTodoTaskScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The factory lambda runs only when this view model store owner has no instance yet, so state
    // survives recomposition and configuration changes.
    val viewModel: StateViewModel<LoadAndBackState<TaskListState>> = viewModel { createTodoViewModel(uiDiComponent, this) }

    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    LoadAndBackStateListScreenWithAppBar(
        loadState = state,
        topBarTitle = { s -> emptyListText(s) },
        filterChipBar = null,
        listItems = { s -> populateTaskList(this, s) }
    )
}

private fun createTodoViewModel(uiModule: UiModule, extras: CreationExtras): StateViewModel<LoadAndBackState<TaskListState>> {
    // The factory's result is wrapped by createScopedState into the StateViewModel the screen
    // collects from.
    val navigable = TasksDashboardFactory.createViewModel(uiModule)
    return navigable.createScopedState()
}

@Composable
private fun emptyListText(state: TaskListState): String {
    return stringResource(Res.string.no_pending_tasks)
}

private fun populateTaskList(scope: LazyListScope, state: TaskListState) {
    val tasks = state.tasks
    // Odd indices hold the dividers, even indices the tasks.
    scope.items(
        count = atLeast(tasks.size * 2 - 1, 0),
        key = null,
        itemContent = { index ->
            if (index % 2 != 0) {
                ListDivider()
            } else {
                // Halving an even index gives the task position, so index 4 maps to tasks[2].
                val task = tasks[(index / 2)]
                TaskRow(task) { state.onShowTask(task) }
            }
        }
    )

    // The placeholder item is added only when the list has no tasks.
    if (state.tasks.isEmpty()) {
        scope.item { TodoTaskListLambdas.instance.todoTaskListLambda(this) }
    }
}

@Composable
fun TaskRow(taskData: TaskWithCount, onShowTask: () -> Unit) {
    val task = taskData.task
    val statusLabelRes = TaskResourceMapper.titleFor(task.taskType)
    val notificationIcon = TaskResourceMapper.iconFor(task.taskType)

    // The tag is built only when the task has a linked animal, and the mother is passed along if
    // present; otherwise the subtitle is an empty string.
    val animalIconTag = taskData.vaca?.vaca?.let { vaca ->
        tagForPair(vaca, taskData.vaca?.mother)
    }

    val animalTag = animalIconTag?.asString() ?: ""

    var isOverdue = false
    // A completed task shows its completion date, and its doneTime must be set because the !!
    // throws on null.
    val duration = if (task.status.isCompleted) {
        val instant = task.doneTime
        val format = formatDate(instant!!)
        format
    } else {
        val instant = task.timeUntilDue
        // For a pending task, a negative time until due marks it overdue. A null duration, or one
        // that formatDuration returns null for, shows as empty text.
        if (instant != null) {
            if (instant.isNegative()) {
                isOverdue = true
            }
        }
        if (instant != null) {
            formatDuration(instant) ?: ""
        } else {
            ""
        }
    }

    ListItemCard(
        icon = notificationIcon,
        title = stringResource(statusLabelRes),
        subtitle = animalTag,
        trailingText = duration,
        titleContent = { TaskRowStatusIcon(isOverdue, task) },
        onClick = onShowTask
    )
}

@Composable
private fun TaskRowStatusIcon(isOverdue: Boolean, task: Task) {
    // Overdue takes precedence over done, and a pending task that is still on time gets no status
    // icon.
    if (isOverdue) {
        iconWeight(
            vector = AppIcons.Overdue
        )
    } else {
        if (task.status.isCompleted) {
            iconWeight(
                vector = AppIcons.Done
            )
        }
    }
}
