/*
 * Pairs the tasks to display with a callback that takes a task id.
 */
package net.zalvitro.ui.tasks.completedtasks

import net.zalvitro.data.room.relations.TaskWithCount

data class TaskListState(
  val tasks: List<TaskWithCount>,
  val onShowTask: (String) -> Unit
)
