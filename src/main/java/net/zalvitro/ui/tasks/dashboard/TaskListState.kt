/*
 * Pairs the task rows to display with the callback that opens a chosen task.
 */
package net.zalvitro.ui.tasks.dashboard

import net.zalvitro.data.room.relations.TaskWithCount

data class TaskListState(
    val tasks: List<TaskWithCount>,
    val onShowTask: (TaskWithCount) -> Unit,
)
