/*
 * Two states for a task: still to do, or done.
 */
package net.zalvitro

enum class TaskStatus {
    TODO,
    DONE
}
