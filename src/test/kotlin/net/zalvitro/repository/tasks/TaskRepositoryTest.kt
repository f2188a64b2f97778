/*
 * Inserts four tasks into a fresh Room database, covering the user-input, queued, failed and done
 * states. It then counts them in each of TaskRepository's three modes.
 */
package net.zalvitro.repository.tasks

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.DeletedEntryRepository

class TaskRepositoryTest {
    /**
     * Each instance gets its own temporary folder and database, and close removes both after the
     * test.
     */
    private val dir = Files.createTempDirectory("taskrepo").toFile()
    private val db = getRoomDatabase(getDatabaseBuilder(dir))
    private val tasks = TaskRepository(db.taskDao(), DeletedEntryRepository(db.deletedEntryDao()))

    @AfterTest
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    private fun task(id: String, type: TaskType, status: TaskStatus) =
        Task(id = id, creationTime = Clock.System.now(), eventId = null, eventGroupId = null, taskType = type,
            status = status, exploitationId = null)

    @Test
    fun eachModeCountsItsTypesAndStatuses() = runBlocking {
        // Of the four tasks, input is the only user-input task, and queued and failed are the
        // undone notifications. That gives Archived a count of 2 and Active a count of 1, while
        // done counts in no mode.
        db.taskDao().insertAll(listOf(
            task("input", TaskType.SPECIFY_GENDER, TaskStatus.USER_PENDING),
            task("queued", TaskType.BIRTH_NOTIFICATION, TaskStatus.SERVER_QUEUED),
            task("failed", TaskType.DEATH_NOTIFICATION, TaskStatus.SERVER_FAILURE),
            task("done", TaskType.BIRTH_NOTIFICATION, TaskStatus.DONE),
        ))
        // Open: user-input tasks not yet done.
        assertEquals(1, tasks.countTasks(TaskRepository.MODE_OPEN))
        // Archived: notifications not yet done, whatever the server state.
        assertEquals(2, tasks.countTasks(TaskRepository.MODE_ARCHIVED))
        // Active: notifications only a user can move on.
        assertEquals(1, tasks.countTasks(TaskRepository.MODE_ACTIVE))
    }
}
