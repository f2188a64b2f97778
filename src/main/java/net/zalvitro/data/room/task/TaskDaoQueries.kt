package net.zalvitro.data.room.task

import net.zalvitro.data.room.base.dao.BaseDao
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

private const val SQL_GET_BY_ID = "SELECT * FROM TasksTask WHERE id == :taskId LIMIT 1"

// requirementCount is the number of tasks whose requiredById is this task and whose status is not 1.

private const val SQL_OBSERVE_TASKS_EXCLUDING_STATUSES =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id  WHERE  status NOT IN (:statuses)  ORDER BY dueDate "

/**
 * In every query that joins requirements, requirementCount is NULL rather than 0 when no task with
 * a status other than 1 names this task as requiredById.
 */
private const val SQL_OBSERVE_TASKS_WITH_STATUS =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id  WHERE  status IN (:statuses)  ORDER BY dueDate "

private const val SQL_OBSERVE_DONE_TASKS =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id  WHERE  status IN (:statuses) ORDER BY doneTime DESC"

// A null :filteredHerdId shows tasks of all herds; 'fakeHerd_noHerdId' shows the tasks whose vaca has no herd.
// To ignore the type filter, pass all types.
private const val SQL_OBSERVE_TASKS_FILTERED =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id  LEFT JOIN vaca vaca ON taskstask.vacaId = vaca.id  WHERE  status IN (:statuses)  AND  taskType IN (:taskTypes)  AND  ((:filteredHerdId IS NULL) OR vaca.herdId = :filteredHerdId OR (:filteredHerdId == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  ORDER BY dueDate "

/**
 * Same text as SQL_OBSERVE_TASKS_EXCLUDING_STATUSES. The suspend and Flow forms share no constant,
 * so keep the two in step.
 */
private const val SQL_GET_TASKS_EXCLUDING_STATUSES =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id  WHERE  status NOT IN (:statuses)  ORDER BY dueDate "

private const val SQL_OBSERVE_TASK_BY_ID = "SELECT * FROM TasksTask WHERE id = :taskId LIMIT 1"

private const val SQL_GET_TASKS_WITH_STATUSES_AND_TYPES =
    "SELECT * FROM TasksTask WHERE  status IN (:statuses)  AND  taskType IN (:taskTypes) "

/**
 * COUNT(*) gives 0, not null, when nothing matches.
 */
private const val SQL_COUNT_TASKS_WITH_STATUSES_AND_TYPES =
    "SELECT COUNT(*) FROM TasksTask WHERE  status IN (:statuses)  AND  taskType IN (:taskTypes) "

private const val SQL_COUNT_TASKS_WITH_STATUSES =
    "SELECT COUNT(*) FROM TasksTask WHERE  status IN (:statuses) "

@Dao
interface TaskDao : BaseDao<Task> {

    /**
     * A task that conflicts with a stored row is skipped and the stored row is kept, so this never
     * overwrites a stored task.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(task: Task)

    /**
     * Each conflicting task is skipped on its own; the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insertAll(tasks: List<Task>)

    @Delete
    override suspend fun delete(task: Task)

    /**
     * Rows are matched by primary key; a task with no stored row is not inserted, and the call
     * still completes.
     */
    @Transaction
    @Update
    override suspend fun update(task: Task)

    @Transaction
    @Update
    override suspend fun updateAll(tasks: List<Task>)

    @Query(SQL_GET_BY_ID)
    override suspend fun getById(taskId: String): Task?

    @Query("SELECT * FROM TasksTask")
    override suspend fun getAll(): List<Task>

    @Query("SELECT * FROM TasksTask WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Task>

    /**
     * Ids with no row appear in neither this result nor findDirtyIds, so the two results together
     * can be shorter than ids.
     */
    @Query("SELECT id FROM TasksTask WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM TasksTask WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    @Query("SELECT id FROM TasksTask WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Transaction
    @Query(SQL_OBSERVE_TASKS_EXCLUDING_STATUSES)
    fun observeTasksExcludingStatuses(statuses: List<TaskStatus>): Flow<List<TaskWithCount>>

    /**
     * An empty statuses list matches no task.
     */
    @Transaction
    @Query(SQL_OBSERVE_TASKS_WITH_STATUS)
    fun observeTasksWithStatuses(statuses: List<TaskStatus>): Flow<List<TaskWithCount>>

    /**
     * Ordered by newest doneTime first, unlike the other lists, which are ordered by dueDate.
     */
    @Transaction
    @Query(SQL_OBSERVE_DONE_TASKS)
    fun observeDoneTasks(statuses: List<TaskStatus>): Flow<List<TaskWithCount>>

    /**
     * Because vaca is LEFT JOINed, a task whose vacaId matches no vaca row has a null herdId and
     * is also returned under 'fakeHerd_noHerdId'. An empty taskTypes or statuses list returns no
     * tasks.
     */
    @Transaction
    @Query(SQL_OBSERVE_TASKS_FILTERED)
    fun observeTasksFiltered(
        filteredHerdId: String?,
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): Flow<List<TaskWithCount>>

    @Transaction
    @Query(SQL_GET_TASKS_EXCLUDING_STATUSES)
    suspend fun getTasksExcludingStatuses(statuses: List<TaskStatus>): List<TaskWithCount>

    /**
     * The Flow emits again whenever Room sees the tables of this query change.
     */
    @Transaction
    @Query(SQL_OBSERVE_TASK_BY_ID)
    fun observeTaskById(taskId: String): Flow<TaskWithRequirements>

    /**
     * Null when no task has taskId.
     */
    @Transaction
    @Query(SQL_OBSERVE_TASK_BY_ID)
    suspend fun getTaskById(taskId: String): TaskWithRequirements?

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status = :status")
    suspend fun getVacaTasksWithStatus(vacaId: String, status: TaskStatus): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status = :status AND taskType IN (:taskTypes)")
    suspend fun getVacaTasksWithStatusAndTypes(
        vacaId: String,
        status: TaskStatus,
        taskTypes: List<TaskType>
    ): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId")
    suspend fun getTasksByVaca(vacaId: String): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status IN (:statuses)")
    suspend fun getVacaTasksWithStatuses(vacaId: String, statuses: List<TaskStatus>): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status NOT IN (:statuses)")
    suspend fun getVacaTasksExcludingStatuses(vacaId: String, statuses: List<TaskStatus>): List<Task>

    @Query(SQL_GET_TASKS_WITH_STATUSES_AND_TYPES)
    suspend fun getTasksWithStatusesAndTypes(
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): List<Task>

    @Query(SQL_GET_TASKS_WITH_STATUSES_AND_TYPES)
    fun observeTasksWithStatusesAndTypes(
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): Flow<List<Task>>

    @Query(SQL_COUNT_TASKS_WITH_STATUSES_AND_TYPES)
    suspend fun countTasksWithStatusesAndTypes(
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): Int

    @Query(SQL_COUNT_TASKS_WITH_STATUSES_AND_TYPES)
    fun observeCountTasksWithStatusesAndTypes(
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): Flow<Int>

    @Query(SQL_COUNT_TASKS_WITH_STATUSES)
    fun observeCountTasksWithStatuses(statuses: List<TaskStatus>): Flow<Int>

    @Query("SELECT * FROM TasksTask WHERE  status IN (:statuses)  AND  taskType IN (:taskTypes)  ORDER BY dueDate  LIMIT 1")
    fun observeNextTaskWithStatusesAndTypes(
        taskTypes: List<TaskType>,
        statuses: List<TaskStatus>
    ): Flow<Task?>

    @Query("SELECT * FROM TasksTask WHERE eventGroupId == :eventGroupId")
    suspend fun getTasksByEventGroup(eventGroupId: String): List<Task>

    @Query("DELETE FROM TasksTask WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)
}
