/*
 * Reads tasks for dashboard screens by turning an integer mode or a DashboardFilter into a list of
 * task types and a list of statuses, then passing them to TaskDao queries. selectionFor is the one
 * mapping both count methods share, so counts exist only for OPEN, ARCHIVED and ACTIVE. The
 * task-list method maps modes on its own and also accepts NONE and OTHER. The status and type
 * groups come from TaskType and TaskStatus companion lists through the private helpers at the end.
 */
package net.zalvitro.repository.tasks

import kotlinx.coroutines.flow.Flow
import net.zalvitro.DashboardFilter
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.base.SyncRepository

class TaskRepository(
    override var dao: TaskDao,
    deletedEntryRepo: DeletedEntryRepository
) : SyncRepository<Task>(dao, deletedEntryRepo, SyncEntity.Task) {

    /**
     * Example: MODE_ACTIVE (3) gives notification types with manual-attention statuses, while 0, 4
     * and any unknown value throw UnsupportedOperationException with the mode as its message.
     */
    fun selectionFor(mode: Int): Pair<List<TaskType>, List<TaskStatus>> = when (mode) {
        MODE_NONE -> {
            throw UnsupportedOperationException("$mode")
        }

        MODE_OPEN -> {
            Pair(TaskType.userInputTypes(), TaskStatus.activeStatuses())
        }

        MODE_ARCHIVED -> {
            Pair(TaskType.notificationTypes(), TaskStatus.activeStatuses())
        }

        MODE_ACTIVE -> {
            Pair(TaskType.notificationTypes(), TaskStatus.manualAttentionStatuses())
        }

        MODE_OTHER -> {
            throw UnsupportedOperationException("$mode")
        }

        else -> throw UnsupportedOperationException("$mode")
    }

    /**
     * For a mode that selectionFor rejects, this throws before any query runs.
     */
    suspend fun countTasks(mode: Int): Int {
        val (types, statuses) = selectionFor(mode)
        return dao.countTasksWithStatusesAndTypes(types, statuses)
    }

    fun observeCount(mode: Int): Flow<Int> {
        val (types, statuses) = selectionFor(mode)
        return dao.observeCountTasksWithStatusesAndTypes(types, statuses)
    }

    /**
     * For OPEN, ARCHIVED and ACTIVE the type and status pairs match selectionFor, so the lists
     * agree with countTasks and observeCount. Each of these three calls passes null as the first
     * filter argument.
     */
    fun observeTasksByMode(mode: Int): Flow<List<TaskWithCount>> = when (mode) {
        MODE_NONE -> {
            // Passes the completed statuses as the set to exclude, with no type filter.
            dao.observeTasksExcludingStatuses(TaskStatus.completedStatuses())
        }

        MODE_OPEN -> {
            dao.observeTasksFiltered(
                null,
                TaskType.userInputTypes(),
                TaskStatus.activeStatuses(),

                )
        }

        MODE_ARCHIVED -> {
            dao.observeTasksFiltered(
                null,
                TaskType.notificationTypes(),
                TaskStatus.activeStatuses(),
            )
        }

        MODE_ACTIVE -> {
            dao.observeTasksFiltered(
                null,
                TaskType.notificationTypes(),
                TaskStatus.manualAttentionStatuses(),
            )
        }

        MODE_OTHER -> {
            dao.observeDoneTasks(
                TaskStatus.completedStatuses()
            )
        }

        else -> throw UnsupportedOperationException("$mode")
    }

    fun observeTasksByStatus(status: DashboardFilter): Flow<List<TaskWithCount>> =
        when (status) {
            DashboardFilter.TODO -> dao.observeTasksFiltered(
                null,
                TaskType.notificationTypes(),
                TaskStatus.activeStatuses()
            )

            DashboardFilter.DONE -> dao.observeDoneTasks(
                TaskStatus.completedStatuses()
            )
        }

    suspend fun findTasks(vacaUuid: String, list: List<TaskStatus>): List<Task> {
        return dao.getVacaTasksWithStatuses(vacaUuid, list)
    }

    suspend fun findTask(id: String): TaskWithRequirements? {
        return dao.getTaskById(id)
    }

    companion object {
        /**
         * Mode values the methods above accept; any other Int throws.
         */
        const val MODE_NONE: Int = 0
        const val MODE_OPEN: Int = 1
        const val MODE_ARCHIVED: Int = 2
        const val MODE_ACTIVE: Int = 3
        const val MODE_OTHER: Int = 4
    }

    @Retention(AnnotationRetention.SOURCE)
    internal annotation class SourceRetention
}

// The type and status groups the modes above select, under the names this file calls them by.
private fun TaskType.Companion.userInputTypes(): List<TaskType> = userInputTypes
private fun TaskType.Companion.notificationTypes(): List<TaskType> = notificationTypes
/**
 * completedStatuses also drives the exclusion in activeStatuses below, so changing it shifts both
 * the done and the active sets.
 */
private fun TaskStatus.Companion.completedStatuses(): List<TaskStatus> = completedStatuses
private fun TaskStatus.Companion.manualAttentionStatuses(): List<TaskStatus> = manualAttentionStatuses

/** Every status a task has before it is done. */
private fun TaskStatus.Companion.activeStatuses(): List<TaskStatus> = TaskStatus.entries - completedStatuses.toSet()
