/*
 * Wraps a single TaskStatus value; the item carries nothing else.
 */
package net.zalvitro

class TaskItem(
    val status: TaskStatus
)
