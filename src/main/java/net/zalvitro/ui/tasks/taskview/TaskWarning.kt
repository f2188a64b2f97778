/*
 * Lists the warnings the task screen can show for a task.
 */
package net.zalvitro.ui.tasks.taskview

enum class TaskWarning {
    MissingTag,
    MissingTagFOrEarTag,
    TooLate
}
