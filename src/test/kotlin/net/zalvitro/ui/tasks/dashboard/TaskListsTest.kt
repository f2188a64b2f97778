/*
 * Checks how the to-do and completed task lists split tasks by status. Four tasks, one per status,
 * are inserted into a temporary Room database and read through one TaskRepository. The first
 * emission of each list's view model is taken, and the task ids are compared as sets, so order
 * within a list is not fixed.
 */
package net.zalvitro.ui.tasks.dashboard

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.completedtasks.TaskListViewModel
import net.zalvitro.ui.tempDatabase

/** The to-do and completed task lists over the Room database in a temp dir. */
class TaskListsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own database,
     * closed in close().
     */
    private val db = tempDatabase()

    @AfterTest
    fun close() = db.close()

    /**
     * Every task shares type, species, farm and creation time, so only the status decides which
     * list a task lands in.
     */
    private fun task(id: String, status: TaskStatus) = Task(
        id, 0, creationTime = Instant.parse("2026-12-10T08:00:00Z"), eventId = null, eventGroupId = null,
        taskType = TaskType.DEATH_NOTIFICATION, status = status, species = Species.Vacuno, exploitationId = "farm-1",
    )

    @Test
    fun pendingAndFailedTasksAreToDoAndDoneOnesCompleted() = runBlocking {
        listOf(
            task("pending", TaskStatus.USER_PENDING), task("failed", TaskStatus.SERVER_FAILURE),
            task("sent", TaskStatus.DONE), task("manual", TaskStatus.MANUAL_DONE),
        ).forEach { db.taskDao().insert(it) }
        val repository = TaskRepository(db.taskDao(), DeletedEntryRepository(db.deletedEntryDao()))

        // Each view model gets its own NavigationEventQueue but both read the same repository.
        val todo = TasksDashboardViewModel(NavigationEventQueue(), repository).flow.first()
        val done = TaskListViewModel(NavigationEventQueue(), repository).flow.first()

        // USER_PENDING and SERVER_FAILURE are expected on the to-do list, DONE and MANUAL_DONE on
        // the completed one; no task is expected on both.
        assertEquals(setOf("pending", "failed"), todo.tasks.map { it.task.id }.toSet())
        assertEquals(setOf("sent", "manual"), done.tasks.map { it.task.id }.toSet())
    }
}
