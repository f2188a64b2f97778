/*
 * Room DAO over the TasksTask table whose queries are assembled from constant SQL fragments in the
 * SqlFragments companion. Variants returning TaskWithCount use requirementsSelect, which joins
 * each task to the number of tasks that name it in requiredById and are not in status 1; the other
 * variants read TasksTask rows directly. The fragments hard-code the placeholders :statuses and
 * :types, so methods using them must keep those parameter names. Flow variants re-emit when Room
 * sees the tables change.
 */
package net.zalvitro.data.room.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.room.task.base.StatelessTaskDao
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

@Dao
interface TaskDao : StatelessTaskDao {
    @Transaction
    @Query("SELECT " + SqlFragments.requirementsSelect +
        " WHERE " + SqlFragments.statusNotInClause +
        SqlFragments.orderByDueClause)
    fun observeTasksExcludingStatuses(statuses: List<TaskStatus>): Flow<List<TaskWithCount>>

    @Transaction
    @Query("SELECT " + SqlFragments.requirementsSelect +
        " WHERE " + SqlFragments.statusInClause +
        SqlFragments.orderByDueClause)
    fun observeTasksWithStatuses(
        statuses: List<TaskStatus>,
    ): Flow<List<TaskWithCount>>

    /**
     * statusInClause ends in a space, so this joins to "IN (:statuses) ORDER BY", with the newest
     * doneTime first.
     */
    @Transaction
    @Query("SELECT " + SqlFragments.requirementsSelect +
        " WHERE " + SqlFragments.statusInClause +
        "ORDER BY doneTime DESC")
    fun observeDoneTasks(
        statuses: List<TaskStatus>,
    ): Flow<List<TaskWithCount>>

    /**
     * Example: herdId null keeps every task of the given types and statuses. "fakeHerd_noHerdId"
     * keeps tasks whose vaca has no herdId, and also tasks that match no vaca row at all, since
     * the LEFT JOIN leaves vaca.herdId null.
     */
    @Transaction
    @Query("SELECT " + SqlFragments.requirementsSelect +
        SqlFragments.vacaJoinClause +
        " WHERE " + SqlFragments.statusAndTypeClause +
        " AND " + SqlFragments.herdFilterClause +
        SqlFragments.orderByDueClause)
    fun observeTasksFiltered(
        herdId: String?,
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): Flow<List<TaskWithCount>>

    @Transaction
    @Query("SELECT " + SqlFragments.requirementsSelect +
        " WHERE " + SqlFragments.statusNotInClause +
        SqlFragments.orderByDueClause)
    suspend fun getTasksExcludingStatuses(statuses: List<TaskStatus>): List<TaskWithCount>

    @Transaction
    @Query("SELECT ${SqlFragments.selectById}")
    fun observeTaskById(id: String): Flow<TaskWithRequirements?>

    @Transaction
    @Query("SELECT ${SqlFragments.selectById}")
    suspend fun getTaskById(id: String): TaskWithRequirements?

    @Query("SELECT ${SqlFragments.selectByVacaAndStatus}")
    suspend fun getVacaTasksWithStatus(
        vacaId: String,
        taskStatus: TaskStatus,
    ): List<Task>

    @Query("SELECT ${SqlFragments.selectByVaca}")
    suspend fun getTasksByVaca(vacaId: String): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status IN (:taskStatus)")
    suspend fun getVacaTasksWithStatuses(
        vacaId: String,
        taskStatus: List<TaskStatus>,
    ): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status NOT IN (:taskStatus)")
    suspend fun getVacaTasksExcludingStatuses(
        vacaId: String,
        taskStatus: List<TaskStatus>,
    ): List<Task>

    @Query("SELECT * FROM TasksTask WHERE vacaId = :vacaId AND status = :taskStatus AND taskType IN (:taskTypes)")
    suspend fun getVacaTasksWithStatusAndTypes(
        vacaId: String,
        taskStatus: TaskStatus,
        taskTypes: List<TaskType>,
    ): List<Task>

    @Query("SELECT * FROM TasksTask WHERE " + SqlFragments.statusAndTypeClause)
    suspend fun getTasksWithStatusesAndTypes(
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): List<Task>

    @Query("SELECT * FROM TasksTask WHERE " + SqlFragments.statusAndTypeClause)
    fun observeTasksWithStatusesAndTypes(
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): Flow<List<Task>>

    @Query("SELECT COUNT(*) FROM TasksTask WHERE " + SqlFragments.statusAndTypeClause)
    suspend fun countTasksWithStatusesAndTypes(
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): Int

    @Query("SELECT COUNT(*) FROM TasksTask WHERE " + SqlFragments.statusAndTypeClause)
    fun observeCountTasksWithStatusesAndTypes(
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): Flow<Int>

    @Query("SELECT COUNT(*) FROM TasksTask WHERE " + SqlFragments.statusInClause)
    fun observeCountTasksWithStatuses(
        statuses: List<TaskStatus>,
    ): Flow<Int>

    /**
     * Earliest dueDate comes first, and the Flow emits null when nothing matches. SQLite sorts
     * NULL dueDates before any value, and ties have no defined order.
     */
    @Query("SELECT * FROM TasksTask WHERE " +
        SqlFragments.statusAndTypeClause +
        SqlFragments.orderByDueClause +
        " LIMIT 1")
    fun observeNextTaskWithStatusesAndTypes(
        types: List<TaskType>,
        statuses: List<TaskStatus>,
    ): Flow<Task?>

    /**
     * == is SQLite's equality operator, the same as =.
     */
    @Query("SELECT * FROM TasksTask WHERE eventGroupId == :eventGroupId")
    suspend fun getTasksByEventGroup(eventGroupId: String): List<Task>

    companion object SqlFragments {
        const val orderByDueClause = " ORDER BY dueDate "

        const val statusNotInClause = " status NOT IN (:statuses) "

        const val statusInClause = " status IN (:statuses) "

        const val taskTypeInClause = " taskType IN (:types) "

        const val statusAndTypeClause = statusInClause + " AND " + taskTypeInClause

        // Worked case: three tasks with requiredById = A, one of them in status 1, give A a
        // requirementCount of 2. A task nobody requires gets NULL, not 0, from the LEFT JOIN.
        // Mixed-case taskstask still resolves, as SQLite names are case-insensitive.
        const val requirementsSelect =
            " TasksTask.*, requirements.requirementCount AS requirementCount " +
                "FROM TasksTask " +
                "LEFT JOIN (" +
                "SELECT requiredById, COUNT(*) AS requirementCount " +
                "FROM TasksTask AS requirement " +
                "WHERE status!=1 " +
                "GROUP BY requiredById" +
                ") requirements " +
                "ON requirements.requiredById = taskstask.id "

        // Aliases vaca to itself; herdFilterClause refers to vaca.herdId, so it only works in
        // queries that include this join.
        const val vacaJoinClause =
            " LEFT JOIN vaca vaca " +
                "ON taskstask.vacaId = vaca.id "

        // Uses :herdId three times, so one Kotlin parameter drives the null check, the equality
        // and the literal comparison.
        const val herdFilterClause =
            " (" +
                "(:herdId IS NULL) OR " +
                "vaca.herdId = :herdId OR " +
                "(:herdId == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL)" +
                ") "

        // LIMIT 1 lets Room return a single nullable row; no match gives null.
        const val selectById = "* FROM TasksTask WHERE id = :id LIMIT 1"

        const val selectByVaca =
            "* FROM TasksTask WHERE vacaId = :vacaId"

        const val selectByVacaAndStatus =
            "* FROM TasksTask WHERE vacaId = :vacaId AND status = :taskStatus"
    }
}
