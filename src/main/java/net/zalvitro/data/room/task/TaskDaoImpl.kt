/*
 * Answers every TaskDao query and write over a Room database by running SQL text directly on a
 * SQLiteConnection. Each public method builds its SQL, giving every list argument one placeholder
 * per item, and passes a lambda either to performSuspending for one-time calls or to createFlow
 * for results that are read again when the named tables change. The lambdas hand the connection to
 * private helpers, which bind the arguments in placeholder order, step through the rows and turn
 * them into Task values, id lists, counts, TaskWithCount or TaskWithRequirements. Related rows are
 * loaded by map-filling helpers: a reader walks its rows once to collect vaca, event group or task
 * ids, rewinds the statement, fills the maps with one query per batch, then walks the rows again
 * to attach them. Inserts, updates and deletes go through three adapters that init builds once.
 */
package net.zalvitro.data.room.task

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType











/**
 * Shared head of the TaskWithCount queries. It selects every TasksTask column plus
 * requirementCount, which is the number of tasks whose requiredById is this task's id and whose
 * stored status code is not 1. The subquery groups those rows by requiredById, and the LEFT JOIN
 * keeps tasks that no such row points to, with a NULL count. Example: tasks B and C both have
 * requiredById A, B has status 1 and C has status 0, so A gets a count of 1 and B and C get NULL.
 * Callers append their own WHERE and ORDER BY text, and SQLite matches the lowercase taskstask to
 * TasksTask because table names ignore case.
 */
private const val SQL_TASKS_WITH_REQUIREMENTS =
    "SELECT  TasksTask.*, requirements.requirementCount AS requirementCount FROM TasksTask LEFT JOIN (SELECT requiredById, COUNT(*) AS requirementCount FROM TasksTask AS requirement WHERE status!=1 GROUP BY requiredById) requirements ON requirements.requiredById = taskstask.id "

@Suppress(names = [
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
    "DEPRECATION_ERROR",
])
/**
 * Holds only the RoomDatabase. Each call gets its connection from performSuspending or createFlow,
 * and every helper prepares its own statement and closes it in a finally block, so no statement
 * stays open between calls. The instance is also handed to the companion helpers, which need it to
 * reach the private relation loaders.
 */
class TaskDaoImpl(
  private val __db: RoomDatabase,
) : TaskDao {

  /**
   * Emits the matching task with the smallest dueDate, or null when no row has both a status in
   * statuses and a taskType in taskTypes, and reads again whenever TasksTask changes. createFlow
   * gets false for its transaction flag because the result comes from a single statement with no
   * relation queries.
   */
  override fun observeNextTaskWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Flow<Task?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TasksTask WHERE ")
    _stringBuilder.append(" ")
    _stringBuilder.append("status")
    _stringBuilder.append(" IN (")
    // The status count fixes how many placeholders come first, and findFirstTask receives it so
    // the type arguments start right after them. With two statuses and one type the text is SELECT
    // * FROM TasksTask WHERE  status IN (?,?)  AND  taskType IN (?)  ORDER BY dueDate  LIMIT 1, so
    // the statuses go to placeholders 1 and 2 and the type goes to 3.
    val _inputSize: Int = statuses.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    _stringBuilder.append(" AND ")
    _stringBuilder.append(" ")
    _stringBuilder.append("taskType")
    _stringBuilder.append(" IN (")
    val _inputSize_1: Int = taskTypes.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ")
    // Ascending order with LIMIT 1 keeps a single row. In ascending order SQLite puts NULL before
    // every other value, so a matching task with no dueDate is returned ahead of dated ones. Dates
    // are compared as the text that TimeConverters.toStoredString wrote.
    _stringBuilder.append(" ORDER BY")
    _stringBuilder.append(" ")
    _stringBuilder.append("dueDate")
    _stringBuilder.append("  LIMIT 1")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built once, here, with its placeholder count fixed from the list sizes at
    // call time. The same text is prepared again on every re-read, and the lists are bound anew
    // each time.
    return createFlow(__db, false, arrayOf("TasksTask")) { connection ->
      findFirstTask(_sql, statuses, _inputSize, taskTypes, connection)
    }
  }

  /**
   * Returns all tasks whose eventGroupId equals the argument, in whatever order SQLite yields
   * them, since the query has no ORDER BY. An id with no tasks gives an empty list. The call is
   * read-only and runs without a transaction (true, false) because one statement is enough.
   */
  override suspend fun getTasksByEventGroup(eventGroupId: String): List<Task> {
    val _sql: String = "SELECT * FROM TasksTask WHERE eventGroupId == ?"
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByText(_sql, eventGroupId, _connection)
    }
  }

  /**
   * Removes every row whose id is in the list with a single statement; three ids give DELETE FROM
   * TasksTask WHERE id IN (?,?,?). Ids that have no row are passed over without error, and a
   * duplicate id in the list only repeats a placeholder value.
   */
  override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM TasksTask WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a write inside a transaction (read-only false, transaction true). executeWithTexts
    // binds the ids to placeholders 1 to n in list order and steps the statement once, which is
    // enough for a DELETE.
    performSuspending(__db, false, true) { _connection ->
      executeWithTexts(_sql, ids, _connection)
    }
  }

  /**
   * Inserts through the insert adapter, whose INSERT has no conflict clause. A row that breaks a
   * table constraint therefore makes SQLite reject the statement, and the error is thrown to the
   * caller instead of the stored row being replaced.
   */
  override suspend fun insert(task: Task): Unit = performSuspending(__db, false, true) { _connection ->
    insertTask(task, _connection)
  }

  /**
   * Hands the whole list to the insert adapter inside one write transaction. If any row fails, the
   * exception leaves the block and the transaction is not committed, so the earlier rows of the
   * same call are not kept either.
   */
  override suspend fun insertAll(tasks: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    insertTasks(tasks, _connection)
  }

  /**
   * Deletes by id alone. The delete adapter binds only entity.id, so the other fields of the
   * passed task need not match what is stored. A task whose id has no row changes nothing.
   */
  override suspend fun delete(task: Task): Unit = performSuspending(__db, false, true) { _connection ->
    deleteTask(task, _connection)
  }

  /**
   * Overwrites all fifteen stored columns of the row whose id equals task.id with the task's
   * values. When no row has that id, the UPDATE changes nothing and raises no error.
   */
  override suspend fun update(task: Task): Unit = performSuspending(__db, false, true) { _connection ->
    updateTask(task, _connection)
  }

  /**
   * Runs handleMultiple over the list inside one write transaction, so each task is updated in
   * turn through the same UPDATE text.
   */
  override suspend fun updateAll(tasks: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    updateTasks(tasks, _connection)
  }

  /**
   * LIMIT 1 together with a single step in queryTask gives the task with this id, or null when
   * there is none. The id is bound as text to the only placeholder.
   */
  override suspend fun getById(taskId: String): Task? = performSuspending(__db, true, false) { _connection ->
    queryTask("SELECT * FROM TasksTask WHERE id == ? LIMIT 1", taskId, _connection)
  }

  /**
   * Reads every row with no filter and no ORDER BY, so callers get SQLite's row order and must
   * sort the list themselves if order matters.
   */
  override suspend fun getAll(): List<Task> = performSuspending(__db, true, false) { _connection ->
    queryTasks("SELECT * FROM TasksTask", _connection)
  }

  /**
   * Passing an Int selects the companion overload of queryTasks, which binds the value with
   * bindLong to the single placeholder. The class's two-argument overload binds nothing and serves
   * getAll.
   */
  override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Task> = performSuspending(__db, true, false) { _connection ->
    queryTasks("SELECT * FROM TasksTask WHERE dirtyStatus == ?", dirtyStatus, _connection)
  }

  /**
   * Returns the ids from the list whose rows have dirtyStatus 0. Ids with no row, or with any
   * other dirtyStatus, are dropped, so the result can be shorter than the input. Example: for ids
   * a, b and c, where a is stored with 0, b with 2 and c is missing, the result is [a].
   */
  override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _sql: String = buildString {
      append("SELECT id FROM TasksTask WHERE id IN (")
      appendPlaceholders(this, ids.size)
      append(") AND dirtyStatus=0")
    }
    // queryTexts binds each id as text to placeholders 1 to n and collects the first column of
    // each row, which here is id.
    return performSuspending(__db, true, false) { _connection -> queryTexts(_sql, ids, _connection) }
  }

  /**
   * The complement of findCleanIds over the same input: it returns the ids whose stored
   * dirtyStatus is anything but 0. With the same a, b and c the result is [b]. c is dropped again,
   * because a missing row matches neither query.
   */
  override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _sql: String = buildString {
      append("SELECT id FROM TasksTask WHERE id IN (")
      appendPlaceholders(this, ids.size)
      append(") AND dirtyStatus!=0")
    }
    return performSuspending(__db, true, false) { _connection -> queryMatchingTexts(_sql, ids, _connection) }
  }

  /**
   * Returns the id of every row whose dirtyStatus is not 2, which includes rows with 0 and with 1.
   * Nothing is bound, because the value is written into the SQL text.
   */
  override suspend fun getUnsyncedIds(): List<String> = performSuspending(__db, true, false) { _connection ->
    queryAllTexts("SELECT id FROM TasksTask WHERE dirtyStatus!=2", _connection)
  }

  /**
   * Emits one TaskWithCount for each task whose status is outside the list, ordered by dueDate,
   * each with its requirement count, its VacaWithMother and its EventGroup. The flow watches
   * TasksTask, Vaca, Race and EventGroup because each of them feeds the emitted objects. It runs
   * its reads in a transaction (true) because queryTasksWithCounts issues further queries for the
   * relations.
   */
  override fun observeTasksExcludingStatuses(statuses: List<TaskStatus>): Flow<List<TaskWithCount>> {
    // With statuses [s1, s2] the text becomes the shared select followed by  WHERE  status NOT IN
    // (?,?)  ORDER BY dueDate. The NOT IN placeholders are the only ones in the statement, so they
    // start at 1.
    val _sql: String = statusesSql(SQL_TASKS_WITH_REQUIREMENTS + " WHERE  status NOT IN (", statuses.size, ")  ORDER BY dueDate ")
    // Inside the lambda, this is the TaskDaoImpl. It is passed on so the companion helper can call
    // the private loaders loadVacas2 and loadEventGroups.
    return createFlow(__db, true, arrayOf("TasksTask", "Vaca", "Race", "EventGroup")) { _connection ->
      queryTasksWithCounts(_sql, statuses, this, _connection)
    }
  }

  /**
   * Same result shape and watched tables as observeTasksExcludingStatuses, but it keeps the tasks
   * whose status is in the list. readTaskRowsForIds does the reading.
   */
  override fun observeTasksWithStatuses(statuses: List<TaskStatus>): Flow<List<TaskWithCount>> {
    val _sql: String = statusesSql(SQL_TASKS_WITH_REQUIREMENTS + " WHERE  status IN (", statuses.size, ")  ORDER BY dueDate ")
    return createFlow(__db, true, arrayOf("TasksTask", "Vaca", "Race", "EventGroup")) { _connection ->
      readTaskRowsForIds(_sql, statuses, this, _connection)
    }
  }

  /**
   * Picks rows only by the given statuses and orders them by doneTime descending, so the most
   * recent doneTime comes first. In descending order SQLite puts rows with a NULL doneTime last.
   */
  override fun observeDoneTasks(statuses: List<TaskStatus>): Flow<List<TaskWithCount>> {
    val _sql: String = statusesSql(SQL_TASKS_WITH_REQUIREMENTS + " WHERE  status IN (", statuses.size, ") ORDER BY doneTime DESC")
    return createFlow(__db, true, arrayOf("TasksTask", "Vaca", "Race", "EventGroup")) { _connection ->
      loadTasksByIds(_sql, statuses, this, _connection)
    }
  }

  /**
   * Emits the tasks whose status and taskType are both in the given lists, narrowed by herd
   * through the joined vaca, with counts and relations as in the other TaskWithCount flows.
   * statuses.size and taskTypes.size are passed to the helper so it can place the type and herd
   * arguments after the statuses.
   */
  override fun observeTasksFiltered(filteredHerdId: String?, taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Flow<List<TaskWithCount>> {
    val _sql: String = buildString {
      // The LEFT JOIN on vaca only exposes vaca.herdId to the WHERE clause. The select list stays
      // TasksTask.* plus requirementCount, so rows have the same columns as in the other
      // TaskWithCount queries. Tasks with no matching vaca are kept, with a NULL herdId.
      append(SQL_TASKS_WITH_REQUIREMENTS + " LEFT JOIN vaca vaca ON taskstask.vacaId = vaca.id  WHERE  status IN (")
      appendPlaceholders(this, statuses.size)
      append(")  AND  taskType IN (")
      appendPlaceholders(this, taskTypes.size)
      // All three ? receive filteredHerdId. A null value lets every row pass through ? IS NULL. A
      // herd id keeps the tasks whose vaca has that herdId. The literal fakeHerd_noHerdId keeps
      // rows whose joined herdId is NULL, which covers both a vaca without a herd and a task with
      // no matching vaca. Example: with two statuses and one type, the herd value goes to
      // placeholders 4, 5 and 6.
      append(")  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  ORDER BY dueDate ")
    }
    // The watched tables are the same as in the other TaskWithCount flows. Watching Vaca also
    // covers changes to the herd a vaca belongs to, which this filter depends on.
    return createFlow(__db, true, arrayOf("TasksTask", "Vaca", "Race", "EventGroup")) { _connection ->
      queryTasksFiltered(_sql, statuses, statuses.size, taskTypes, taskTypes.size, filteredHerdId, this, _connection)
    }
  }

  /**
   * One-time form of observeTasksExcludingStatuses with the same SQL. performSuspending gets
   * read-only true and transaction true, so the main query and the relation queries all run inside
   * one read transaction.
   */
  override suspend fun getTasksExcludingStatuses(statuses: List<TaskStatus>): List<TaskWithCount> {
    val _sql: String = statusesSql(SQL_TASKS_WITH_REQUIREMENTS + " WHERE  status NOT IN (", statuses.size, ")  ORDER BY dueDate ")
    // this is the DAO instance, passed so queryTasksByStatus can call loadVacas2 and
    // loadEventGroups between its two passes.
    return performSuspending(__db, true, true) { _connection ->
      queryTasksByStatus(_sql, statuses, this, _connection)
    }
  }

  /**
   * Emits the task with this id, together with every task naming it as requiredById and its
   * VacaWithMother. loadTaskBundle throws when no row matches, so a missing or deleted id ends the
   * flow with an error instead of emitting. EventGroup is not watched because this result carries
   * no event group.
   */
  override fun observeTaskById(taskId: String): Flow<TaskWithRequirements> =
      createFlow(__db, true, arrayOf("TasksTask", "Vaca", "Race")) { _connection ->
    loadTaskBundle("SELECT * FROM TasksTask WHERE id = ? LIMIT 1", taskId, this, _connection)
  }

  /**
   * Same SQL and relations as observeTaskById, read once inside a read transaction.
   * loadTaskBundleCopy returns null when the id has no row instead of throwing.
   */
  override suspend fun getTaskById(taskId: String): TaskWithRequirements? =
      performSuspending(__db, true, true) { _connection ->
    loadTaskBundleCopy("SELECT * FROM TasksTask WHERE id = ? LIMIT 1", taskId, this, _connection)
  }

  /**
   * vacaId goes to placeholder 1 as text and the status code goes to placeholder 2. The result is
   * every task of that vaca that is in exactly this status, in SQLite's row order.
   */
  override suspend fun getVacaTasksWithStatus(vacaId: String, status: TaskStatus): List<Task> =
      performSuspending(__db, true, false) { _connection ->
    loadTasksByStatus("SELECT * FROM TasksTask WHERE vacaId = ? AND status = ?", vacaId, status, _connection)
  }

  override suspend fun getVacaTasksWithStatusAndTypes(vacaId: String, status: TaskStatus,
      taskTypes: List<TaskType>): List<Task> {
    // vacaId and status take placeholders 1 and 2, so the type placeholders start at 3. Two types
    // give ... status = ? AND taskType IN (?,?), with the types at 3 and 4.
    // queryTasksByStatusAndTypes binds in this order.
    val _sql: String = statusesSql("SELECT * FROM TasksTask WHERE vacaId = ? AND status = ? AND taskType IN (", taskTypes.size, ")")
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByStatusAndTypes(_sql, vacaId, status, taskTypes, _connection)
    }
  }

  /**
   * Returns all tasks of one vaca, whatever their status or type. A vacaId with no tasks gives an
   * empty list.
   */
  override suspend fun getTasksByVaca(vacaId: String): List<Task> = performSuspending(__db, true, false) { _connection ->
    queryTasksByVaca("SELECT * FROM TasksTask WHERE vacaId = ?", vacaId, _connection)
  }

  override suspend fun getVacaTasksWithStatuses(vacaId: String, statuses: List<TaskStatus>): List<Task> {
    // vacaId takes placeholder 1 and the statuses follow from 2. Three statuses give ... vacaId =
    // ? AND status IN (?,?,?), with the statuses at 2, 3 and 4.
    val _sql: String = statusesSql("SELECT * FROM TasksTask WHERE vacaId = ? AND status IN (", statuses.size, ")")
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByStatuses(_sql, vacaId, statuses, _connection)
    }
  }

  override suspend fun getVacaTasksExcludingStatuses(vacaId: String, statuses: List<TaskStatus>): List<Task> {
    // Same layout as getVacaTasksWithStatuses but with NOT IN, so the result is every task of the
    // vaca whose status is outside the list.
    val _sql: String = statusesSql("SELECT * FROM TasksTask WHERE vacaId = ? AND status NOT IN (", statuses.size, ")")
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByVacaAndStatuses(_sql, vacaId, statuses, _connection)
    }
  }

  override suspend fun getTasksWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): List<Task> {
    // statusAndTypeSql puts the statuses first and the types after them. Two statuses and two
    // types give ... WHERE  status IN (?,?)  AND  taskType IN (?,?), with the statuses at 1 and 2
    // and the types at 3 and 4.
    val _sql: String = statusAndTypeSql("SELECT * FROM TasksTask WHERE ", statuses.size, taskTypes.size)
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByStatusesAndTypes(_sql, statuses, statuses.size, taskTypes, _connection)
    }
  }

  override fun observeTasksWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Flow<List<Task>> {
    val _sql: String = statusAndTypeSql("SELECT * FROM TasksTask WHERE ", statuses.size, taskTypes.size)
    // Flow form of getTasksWithStatusesAndTypes. It watches TasksTask only and reads without a
    // transaction, because no relation query follows.
    return createFlow(__db, false, arrayOf("TasksTask")) { _connection ->
      queryTasksForStatusesAndTypes(_sql, statuses, statuses.size, taskTypes, _connection)
    }
  }

  override suspend fun countTasksWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Int {
    // Counts the rows that getTasksWithStatusesAndTypes would return, using the same placeholder
    // layout. The helper returns the first column of the single COUNT row.
    val _sql: String = statusAndTypeSql("SELECT COUNT(*) FROM TasksTask WHERE ", statuses.size, taskTypes.size)
    return performSuspending(__db, true, false) { _connection ->
      countTasksByStatusesAndTypes(_sql, statuses, statuses.size, taskTypes, _connection)
    }
  }

  override fun observeCountTasksWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Flow<Int> {
    val _sql: String = statusAndTypeSql("SELECT COUNT(*) FROM TasksTask WHERE ", statuses.size, taskTypes.size)
    // Reads the count again whenever TasksTask changes. The SQL and argument layout are the same
    // as in countTasksWithStatusesAndTypes.
    return createFlow(__db, false, arrayOf("TasksTask")) { _connection ->
      countByStatusAndType(_sql, statuses, statuses.size, taskTypes, _connection)
    }
  }

  override fun observeCountTasksWithStatuses(statuses: List<TaskStatus>): Flow<Int> {
    // Only the status list is bound, starting at placeholder 1; task type plays no part in this
    // count.
    val _sql: String = statusesSql("SELECT COUNT(*) FROM TasksTask WHERE  status IN (", statuses.size, ") ")
    return createFlow(__db, false, arrayOf("TasksTask")) { _connection ->
      countByStatus(_sql, statuses, _connection)
    }
  }

  // The SQL of the TaskDao queries with each list parameter expanded to one placeholder per item.
  private fun statusesSql(head: String, count: Int, tail: String): String = buildString {
    append(head)
    // appendPlaceholders writes count question marks separated by commas between head and tail,
    // and head and tail carry the parentheses. Example: a head ending in NOT IN (, count 3 and
    // tail ) give NOT IN (?,?,?).
    appendPlaceholders(this, count)
    append(tail)
  }

  /**
   * Appends  status IN ( directly after head, so head must end where a condition can begin, as the
   * WHERE texts above do. Example: head SELECT COUNT(*) FROM TasksTask WHERE, statusCount 2 and
   * typeCount 1 give SELECT COUNT(*) FROM TasksTask WHERE  status IN (?,?)  AND  taskType IN (?).
   * Callers bind the statuses first and the types after them.
   */
  private fun statusAndTypeSql(head: String, statusCount: Int, typeCount: Int): String = buildString {
    append(head + " status IN (")
    appendPlaceholders(this, statusCount)
    append(")  AND  taskType IN (")
    appendPlaceholders(this, typeCount)
    append(") ")
  }

  /**
   * Replaces each null value with the Vaca whose id is the key, using one SELECT for at most 999
   * keys. Keys with no Vaca row keep null. loadVacas2 calls it with mother ids, so each mother
   * comes back as a plain Vaca without its own mother or race.
   */
  private fun fetchVacaMap(
    _connection: SQLiteConnection,
    _map: MutableMap<String, Vaca?>,
  ) {
    // An empty map returns before any statement is prepared, so this method never builds a query
    // with an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    // Over 999 keys, recursiveFetchMap copies the keys into smaller maps, calls this method on
    // each one and copies the filled values back; false marks single-object values. The SQL below
    // therefore runs only on maps of 999 keys or fewer, because a larger map would be split again.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchVacaMap(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list fixes the read positions 0 to 25 used below. The alias mother only renames
    // the table within this statement.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` AS `mother` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Bind indexes start at 1 and column indexes start at 0. The keys are bound in the map's
    // iteration order, and the text has exactly map.size placeholders, so each key fills one.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no id column. The method then leaves every
      // value null and still closes the statement through finally.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are used instead of lookups by name. They mirror the order of the column
      // list above, so any change to that list must change these numbers too.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPoultryNumber: Int = 2
      val _cursorIndexOfCode: Int = 3
      val _cursorIndexOfBirthDate: Int = 4
      val _cursorIndexOfGender: Int = 5
      val _cursorIndexOfRaceId: Int = 6
      val _cursorIndexOfBornPlace: Int = 7
      val _cursorIndexOfExploitationId: Int = 8
      val _cursorIndexOfMotherId: Int = 9
      val _cursorIndexOfFatherId: Int = 10
      val _cursorIndexOfState: Int = 11
      val _cursorIndexOfDescription: Int = 12
      val _cursorIndexOfFucked: Int = 13
      val _cursorIndexOfPregnant: Int = 14
      val _cursorIndexOfSick: Int = 15
      val _cursorIndexOfMissingEarTag: Int = 16
      val _cursorIndexOfNfcTagId: Int = 17
      val _cursorIndexOfHerdId: Int = 18
      val _cursorIndexOfOfficialBirthDate: Int = 19
      val _cursorIndexOfColorTag: Int = 20
      val _cursorIndexOfStage: Int = 21
      val _cursorIndexOfSpecies: Int = 22
      val _cursorIndexOfCoatColor: Int = 23
      val _cursorIndexOfTransponderCode: Int = 24
      val _cursorIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys already in the map are written. The IN clause ensures this for the rows
        // returned, and the check keeps the map from growing.
        if (_map.containsKey(_tmpKey)) {
          val _tmpValue: Vaca
          // Flag columns are stored as integers: any non-zero value reads as true, 0 as false and
          // NULL as null. Coded columns go through ModelConverters from their integer values;
          // species is the only coded column read without an isNull check. Date columns pass
          // through TimeConverters.parseLocalDate, which receives null for a NULL column.
          _tmpValue = Vaca(
          id = _stmt.getText(_cursorIndexOfId),
          dirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt(),
          poultryNumber = if (_stmt.isNull(_cursorIndexOfPoultryNumber)) null else _stmt.getText(_cursorIndexOfPoultryNumber),
          code = if (_stmt.isNull(_cursorIndexOfCode)) null else _stmt.getText(_cursorIndexOfCode),
          birthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_cursorIndexOfBirthDate)) null else _stmt.getText(_cursorIndexOfBirthDate)),
          gender = if (_stmt.isNull(_cursorIndexOfGender)) null else ModelConverters.genderFromCode(_stmt.getLong(_cursorIndexOfGender).toInt()),
          raceId = if (_stmt.isNull(_cursorIndexOfRaceId)) null else _stmt.getText(_cursorIndexOfRaceId),
          bornPlace = if (_stmt.isNull(_cursorIndexOfBornPlace)) null else _stmt.getText(_cursorIndexOfBornPlace),
          exploitationId = if (_stmt.isNull(_cursorIndexOfExploitationId)) null else _stmt.getText(_cursorIndexOfExploitationId),
          motherId = if (_stmt.isNull(_cursorIndexOfMotherId)) null else _stmt.getText(_cursorIndexOfMotherId),
          fatherId = if (_stmt.isNull(_cursorIndexOfFatherId)) null else _stmt.getText(_cursorIndexOfFatherId),
          state = if (_stmt.isNull(_cursorIndexOfState)) null else ModelConverters.stateFromCode(_stmt.getLong(_cursorIndexOfState).toInt()),
          description = if (_stmt.isNull(_cursorIndexOfDescription)) null else _stmt.getText(_cursorIndexOfDescription),
          fucked = if (_stmt.isNull(_cursorIndexOfFucked)) null else _stmt.getLong(_cursorIndexOfFucked).toInt() != 0,
          pregnant = if (_stmt.isNull(_cursorIndexOfPregnant)) null else _stmt.getLong(_cursorIndexOfPregnant).toInt() != 0,
          sick = if (_stmt.isNull(_cursorIndexOfSick)) null else _stmt.getLong(_cursorIndexOfSick).toInt() != 0,
          missingEarTag = if (_stmt.isNull(_cursorIndexOfMissingEarTag)) null else _stmt.getLong(_cursorIndexOfMissingEarTag).toInt() != 0,
          nfcTagId = if (_stmt.isNull(_cursorIndexOfNfcTagId)) null else _stmt.getText(_cursorIndexOfNfcTagId),
          herdId = if (_stmt.isNull(_cursorIndexOfHerdId)) null else _stmt.getText(_cursorIndexOfHerdId),
          officialBirthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) null else _stmt.getText(_cursorIndexOfOfficialBirthDate)),
          colorTag = if (_stmt.isNull(_cursorIndexOfColorTag)) null else _stmt.getLong(_cursorIndexOfColorTag).toInt(),
          stage = if (_stmt.isNull(_cursorIndexOfStage)) null else ModelConverters.stageFromCode(_stmt.getLong(_cursorIndexOfStage).toInt()),
          species = ModelConverters.speciesFromCode(_stmt.getLong(_cursorIndexOfSpecies).toInt()),
          coatColor = if (_stmt.isNull(_cursorIndexOfCoatColor)) null else ModelConverters.coatColorFromCode(_stmt.getLong(_cursorIndexOfCoatColor).toInt()),
          transponderCode = if (_stmt.isNull(_cursorIndexOfTransponderCode)) null else _stmt.getText(_cursorIndexOfTransponderCode),
          consolidatedAnimalId = if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) null else _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
          )
          // Overwrites the null placeholder for that id, so callers find the Vaca under the same
          // key they put in.
          _map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      // Closing in finally also covers the early return when the id column is missing, and any
      // exception thrown while building a Vaca.
      _stmt.close()
    }
  }

  /**
   * Fills null Race values by id in the same way as fetchVacaMap. loadVacas2 calls it with the
   * raceId of every animal it loads. Keys with no Race row keep null.
   */
  private fun fetchRaceMap(
    _connection: SQLiteConnection,
    _map: MutableMap<String, Race?>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // Same chunking rule as fetchVacaMap: over 999 keys the work is split, and each chunk goes
    // back through this method.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchRaceMap(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Seven columns, read at fixed positions 0 to 6 below. The order of this list and those
    // numbers must agree.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfDibCode: Int = 3
      val _cursorIndexOfCodeFr: Int = 4
      val _cursorIndexOfTextFr: Int = 5
      val _cursorIndexOfSpecies: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpValue: Race
          // name is read with getText and no isNull check, while dibCode, codeFr, textFr and
          // species may be null. species goes through ModelConverters.speciesFromCode only when it
          // is not NULL.
          _tmpValue = Race(
          id = _stmt.getText(_cursorIndexOfId),
          dirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt(),
          name = _stmt.getText(_cursorIndexOfName),
          dibCode = if (_stmt.isNull(_cursorIndexOfDibCode)) null else _stmt.getText(_cursorIndexOfDibCode),
          codeFr = if (_stmt.isNull(_cursorIndexOfCodeFr)) null else _stmt.getText(_cursorIndexOfCodeFr),
          textFr = if (_stmt.isNull(_cursorIndexOfTextFr)) null else _stmt.getText(_cursorIndexOfTextFr),
          species = if (_stmt.isNull(_cursorIndexOfSpecies)) null else ModelConverters.speciesFromCode(_stmt.getLong(_cursorIndexOfSpecies).toInt())
          )
          _map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }

/**
 * These annotations belong to loadVacas2 below. That method reads the Vaca rows for the requested
 * ids, then fetches every mother through fetchVacaMap and every race through fetchRaceMap, and
 * stores a VacaWithMother under each animal's id. The mother is a plain Vaca, so the lookup goes
 * one level up and no further.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_NULLABLE")
@OptIn(ExperimentalTime::class)



  // Recursively loads VacaWithMother relations in chunks to stay within SQLite parameter limits.
  private fun loadVacas2(_connection: SQLiteConnection, map: MutableMap<String, VacaWithMother?>):
      Unit {
    // An empty map means that no task row had a vacaId, so nothing is queried.
    if (map.isEmpty()) {
      return
    }
    // Over 999 ids the map is split by recursiveFetchMap and each part comes back through this
    // method, which keeps every IN list at 999 placeholders or fewer.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _map ->
        loadVacas2(_connection, _map)
      }
      return
    }
    // The 26 names appended below give the positions 0 to 25 read later. They are the same
    // columns, in the same order, as the list in fetchVacaMap, so both readers share one layout.
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("`id`")
    _stringBuilder.append(",")
    _stringBuilder.append("`dirtyStatus`")
    _stringBuilder.append(",")
    _stringBuilder.append("`poultryNumber`")
    _stringBuilder.append(",")
    _stringBuilder.append("`code`")
    _stringBuilder.append(",")
    _stringBuilder.append("`birthDate`")
    _stringBuilder.append(",")
    _stringBuilder.append("`gender`")
    _stringBuilder.append(",")
    _stringBuilder.append("`raceId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`bornPlace`")
    _stringBuilder.append(",")
    _stringBuilder.append("`exploitationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`motherId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`fatherId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`state`")
    _stringBuilder.append(",")
    _stringBuilder.append("`description`")
    _stringBuilder.append(",")
    _stringBuilder.append("`fucked`")
    _stringBuilder.append(",")
    _stringBuilder.append("`pregnant`")
    _stringBuilder.append(",")
    _stringBuilder.append("`sick`")
    _stringBuilder.append(",")
    _stringBuilder.append("`missingEarTag`")
    _stringBuilder.append(",")
    _stringBuilder.append("`nfcTagId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`herdId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`officialBirthDate`")
    _stringBuilder.append(",")
    _stringBuilder.append("`colorTag`")
    _stringBuilder.append(",")
    _stringBuilder.append("`stage`")
    _stringBuilder.append(",")
    _stringBuilder.append("`species`")
    _stringBuilder.append(",")
    _stringBuilder.append("`coatColor`")
    _stringBuilder.append(",")
    _stringBuilder.append("`transponderCode`")
    _stringBuilder.append(",")
    _stringBuilder.append("`consolidatedAnimalId`")
    // This query has no table alias. Its rows are the requested animals themselves, while
    // fetchVacaMap reads their mothers.
    _stringBuilder.append(" FROM `Vaca` WHERE `id` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    // Each id is bound as text, in map order, to placeholders 1 to n. The map's values are still
    // null at this point.
    for (_item in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // With no id column the method returns before either pass, and every value in the map stays
      // null.
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId = 0
      val _cursorIndexOfDirtyStatus = 1
      val _cursorIndexOfPoultryNumber = 2
      val _cursorIndexOfCode = 3
      val _cursorIndexOfBirthDate = 4
      val _cursorIndexOfGender = 5
      val _cursorIndexOfRaceId = 6
      val _cursorIndexOfBornPlace = 7
      val _cursorIndexOfExploitationId = 8
      val _cursorIndexOfMotherId = 9
      val _cursorIndexOfFatherId = 10
      val _cursorIndexOfState = 11
      val _cursorIndexOfDescription = 12
      val _cursorIndexOfFucked = 13
      val _cursorIndexOfPregnant = 14
      val _cursorIndexOfSick = 15
      val _cursorIndexOfMissingEarTag = 16
      val _cursorIndexOfNfcTagId = 17
      val _cursorIndexOfHerdId = 18
      val _cursorIndexOfOfficialBirthDate = 19
      val _cursorIndexOfColorTag = 20
      val _cursorIndexOfStage = 21
      val _cursorIndexOfSpecies = 22
      val _cursorIndexOfCoatColor = 23
      val _cursorIndexOfTransponderCode = 24
      val _cursorIndexOfConsolidatedAnimalId = 25
      // Both maps are keyed by id, so repeated ids collapse into one key. For example, three
      // calves of the same mother put a single key into _collectionMother, and that mother is
      // fetched once.
      val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
      // First pass: only motherId and raceId are read, to collect the keys. A NULL motherId or
      // raceId adds nothing.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_cursorIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfMotherId)
        }
        if (_tmpKey != null) {
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_cursorIndexOfRaceId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfRaceId)
        }
        if (_tmpKey_1 != null) {
          _collectionRace.put(_tmpKey_1, null)
        }
      }
      // reset rewinds the statement to before its first row and keeps the bound ids, so the second
      // loop sees the same rows again. The relation fetches sit between the two passes, so every
      // key is known before any VacaWithMother is built.
      _stmt.reset()
      // Mothers and races are fetched on the same connection while this statement waits in its
      // rewound state. Each map is then filled, with null left for ids that have no row.
      fetchVacaMap(_connection, _collectionMother)
      fetchRaceMap(_connection, _collectionRace)
      // Second pass: every column is read, and a VacaWithMother is stored under the row's id.
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // _columnIndexOfId was found by name and _cursorIndexOfId is the fixed position 0; both
        // refer to the same column of this select list.
        if (map.containsKey(_tmpKey_2)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfBirthDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpGender: Gender?
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfGender).toInt()
          }
          if (_tmp_2 == null) {
            _tmpGender = null
          } else {
            // A NULL gender stays null; only a stored code goes through ModelConverters.toGender.
            _tmpGender = ModelConverters.toGender(_tmp_2)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_cursorIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_cursorIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_cursorIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_cursorIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfState)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfState).toInt()
          }
          if (_tmp_3 == null) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_tmp_3)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_cursorIndexOfFucked)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfFucked).toInt()
          }
          // let turns a stored integer into a flag (0 is false, any other value is true) and keeps
          // null for NULL. The other three flags below are read the same way.
          _tmpFucked = _tmp_4?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfPregnant)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_5?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_cursorIndexOfSick)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfSick).toInt()
          }
          _tmpSick = _tmp_6?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_7?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_cursorIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_8: String?
          if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_8)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_cursorIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_9: Int?
          if (_stmt.isNull(_cursorIndexOfStage)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_cursorIndexOfStage).toInt()
          }
          if (_tmp_9 == null) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toStage(_tmp_9)
          }
          val _tmpSpecies: Species
          val _tmp_10: Int
          // species is read without an isNull check, unlike the other coded columns, and is passed
          // straight to ModelConverters.toSpecies.
          _tmp_10 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_10)
          val _tmpCoatColor: CoatColor?
          val _tmp_11: Int?
          if (_stmt.isNull(_cursorIndexOfCoatColor)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
          }
          if (_tmp_11 == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_11)
          }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
          }
          val _tmpVaca: Vaca
          // The arguments are positional, so the order of these temporaries must follow the order
          // of the Vaca constructor's parameters, since none of them is named.
          _tmpVaca =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpMotherRelation: Vaca?
          val _tmpKey_3: String?
          if (_stmt.isNull(_cursorIndexOfMotherId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfMotherId)
          }
          // The mother is looked up by motherId in the map filled before this pass. An id with no
          // Vaca row gives null, the same as a NULL motherId.
          if (_tmpKey_3 != null) {
            _tmpMotherRelation = _collectionMother.get(_tmpKey_3)
          } else {
            _tmpMotherRelation = null
          }
          val _tmpRaceRelation: Race?
          val _tmpKey_4: String?
          if (_stmt.isNull(_cursorIndexOfRaceId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_cursorIndexOfRaceId)
          }
          if (_tmpKey_4 != null) {
            // The race is looked up by raceId in _collectionRace; a raceId with no Race row gives
            // null.
            _tmpRaceRelation = _collectionRace.get(_tmpKey_4)
          } else {
            _tmpRaceRelation = null
          }
          // put replaces the null value the caller placed under this id. Ids that the query did
          // not return keep null.
          map.put(_tmpKey_2, VacaWithMother(_tmpVaca,_tmpMotherRelation,_tmpRaceRelation))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Recursively loads EventGroup relations in chunks to stay within SQLite parameter limits.
  private fun loadEventGroups(_connection: SQLiteConnection, map: MutableMap<String, EventGroup?>):
      Unit {
    // Returns at once for an empty map, so tasks without an eventGroupId cost no query.
    if (map.isEmpty()) {
      return
    }
    // Over 999 ids the map is split by recursiveFetchMap and each part goes back through this
    // method, so every IN list has 999 placeholders or fewer.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _map ->
        loadEventGroups(_connection, _map)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("`id`")
    _stringBuilder.append(",")
    _stringBuilder.append("`dirtyStatus`")
    _stringBuilder.append(",")
    _stringBuilder.append("`eventType`")
    _stringBuilder.append(",")
    _stringBuilder.append("`date`")
    _stringBuilder.append(",")
    _stringBuilder.append("`comments`")
    _stringBuilder.append(",")
    _stringBuilder.append("`exploitationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`purchaseId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`saleId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`vetTreatmentId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`internalSaleId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`birthId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`inseminationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`deathId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`movementId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`herdChangeId`")
    // Fifteen columns, in the order read at positions 0 to 14 below; changing this list means
    // changing those positions too.
    _stringBuilder.append(" FROM `EventGroup` WHERE `id` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Without an id column the method returns with every value still null, and finally closes
      // the statement.
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId = 0
      val _cursorIndexOfDirtyStatus = 1
      val _cursorIndexOfEventType = 2
      val _cursorIndexOfDate = 3
      val _cursorIndexOfComments = 4
      val _cursorIndexOfExploitationId = 5
      val _cursorIndexOfPurchaseId = 6
      val _cursorIndexOfSaleId = 7
      val _cursorIndexOfVetTreatmentId = 8
      val _cursorIndexOfInternalSaleId = 9
      val _cursorIndexOfBirthId = 10
      val _cursorIndexOfInseminationId = 11
      val _cursorIndexOfDeathId = 12
      val _cursorIndexOfMovementId = 13
      val _cursorIndexOfHerdChangeId = 14
      // A single pass is enough here, because EventGroup has no relations of its own to load.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpEventType: EventType
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfEventType).toInt()
          // eventType is read without an isNull check and turned into an EventType by
          // ModelConverters.toEventType.
          _tmpEventType = ModelConverters.toEventType(_tmp)
          val _tmpDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfDate)
          }
          // date is required. When TimeConverters.parseInstant returns null, whether from a NULL
          // column or from text it cannot parse, error throws an IllegalStateException and the
          // whole load fails.
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpComments: String?
          if (_stmt.isNull(_cursorIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_cursorIndexOfComments)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          val _tmpPurchaseId: String?
          if (_stmt.isNull(_cursorIndexOfPurchaseId)) {
            _tmpPurchaseId = null
          } else {
            _tmpPurchaseId = _stmt.getText(_cursorIndexOfPurchaseId)
          }
          val _tmpSaleId: String?
          if (_stmt.isNull(_cursorIndexOfSaleId)) {
            _tmpSaleId = null
          } else {
            _tmpSaleId = _stmt.getText(_cursorIndexOfSaleId)
          }
          val _tmpVetTreatmentId: String?
          if (_stmt.isNull(_cursorIndexOfVetTreatmentId)) {
            _tmpVetTreatmentId = null
          } else {
            _tmpVetTreatmentId = _stmt.getText(_cursorIndexOfVetTreatmentId)
          }
          val _tmpInternalSaleId: String?
          if (_stmt.isNull(_cursorIndexOfInternalSaleId)) {
            _tmpInternalSaleId = null
          } else {
            _tmpInternalSaleId = _stmt.getText(_cursorIndexOfInternalSaleId)
          }
          val _tmpBirthId: String?
          if (_stmt.isNull(_cursorIndexOfBirthId)) {
            _tmpBirthId = null
          } else {
            _tmpBirthId = _stmt.getText(_cursorIndexOfBirthId)
          }
          val _tmpInseminationId: String?
          if (_stmt.isNull(_cursorIndexOfInseminationId)) {
            _tmpInseminationId = null
          } else {
            _tmpInseminationId = _stmt.getText(_cursorIndexOfInseminationId)
          }
          val _tmpDeathId: String?
          if (_stmt.isNull(_cursorIndexOfDeathId)) {
            _tmpDeathId = null
          } else {
            _tmpDeathId = _stmt.getText(_cursorIndexOfDeathId)
          }
          val _tmpMovementId: String?
          if (_stmt.isNull(_cursorIndexOfMovementId)) {
            _tmpMovementId = null
          } else {
            _tmpMovementId = _stmt.getText(_cursorIndexOfMovementId)
          }
          val _tmpHerdChangeId: String?
          if (_stmt.isNull(_cursorIndexOfHerdChangeId)) {
            _tmpHerdChangeId = null
          } else {
            _tmpHerdChangeId = _stmt.getText(_cursorIndexOfHerdChangeId)
          }
          val _item_1: EventGroup
          _item_1 =
              EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
          // Stores the EventGroup under its id, replacing the null placeholder the caller put
          // there.
          map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }



/**
 * The three adapters below are created once in init and reused by every write call. Each one pairs
 * a fixed SQL text with a bind method that copies one Task into the statement.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])


  private val __insertAdapterOfTask_TasksTask: EntityInsertAdapter<Task>

  /**
   * Binds only the id, so rows are matched by id alone and the other fields of the task are
   * ignored.
   */
  private val __deleteAdapterOfTask: EntityDeleteOrUpdateAdapter<Task>

  /**
   * Binds sixteen values: the fifteen columns of the task, then its id again for the WHERE clause.
   */
  private val __updateAdapterOfTask: EntityDeleteOrUpdateAdapter<Task>

  /**
   * Runs during construction, before any DAO method can be called, so the adapter fields are set
   * whenever they are used. They are val and are assigned only here.
   */
  init {
    this.__insertAdapterOfTask_TasksTask = object : EntityInsertAdapter<Task>() {
      // Fifteen named columns and fifteen placeholders; bind fills placeholders 1 to 15 in this
      // same order.
      protected override fun createQuery(): String =
          "INSERT INTO `TasksTask` (`id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable field is bound with bindNull when it is null and with its value otherwise,
      // so every placeholder receives a value for each task.
      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // creationTime is bound as text with no null branch. The readers below also require it and
        // throw when it cannot be parsed.
        statement.bindText(3, TimeConverters.toStoredString(entity.creationTime))
        // bindText returns Unit, which is not null, so the elvis branch runs only when
        // toStoredString returns null, and then binds NULL.
        TimeConverters.toStoredString(entity.startTime)?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
        TimeConverters.toStoredString(entity.doneTime)?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
        TimeConverters.toStoredString(entity.dueDate)?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
        val _tmpVacaId: String? = entity.vacaId
        if (_tmpVacaId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpVacaId)
        }
        val _tmpEventId: String? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEventId)
        }
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEventGroupId)
        }
        // Task type and status are stored as integer codes from ModelConverters, and the readers
        // turn the codes back with the matching converters.
        statement.bindLong(10, ModelConverters.fromTaskType(entity.taskType).toLong())
        statement.bindLong(11, ModelConverters.fromTaskStatus(entity.status).toLong())
        val _tmpRequiredById: String? = entity.requiredById
        if (_tmpRequiredById == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRequiredById)
        }
        // species is optional; when it is present it is stored as the integer code from
        // ModelConverters.fromSpecies.
        val _tmpSpecies: Species? = entity.species
        if (_tmpSpecies == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, ModelConverters.fromSpecies(_tmpSpecies).toLong())
        }
        val _tmpLastSentError: String? = entity.lastSentError
        if (_tmpLastSentError == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLastSentError)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpExploitationId)
        }
      }
    }
    // handle binds the task's id and runs the DELETE once.
    this.__deleteAdapterOfTask = object : EntityDeleteOrUpdateAdapter<Task>() {
      protected override fun createQuery(): String = "DELETE FROM `TasksTask` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
      }
    }
    // UPDATE OR ABORT: if the new values break a table constraint, SQLite stops the statement and
    // undoes its change, and the error reaches the caller.
    this.__updateAdapterOfTask = object : EntityDeleteOrUpdateAdapter<Task>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TasksTask` SET `id` = ?,`dirtyStatus` = ?,`creationTime` = ?,`startTime` = ?,`doneTime` = ?,`dueDate` = ?,`vacaId` = ?,`eventId` = ?,`eventGroupId` = ?,`taskType` = ?,`status` = ?,`requiredById` = ?,`species` = ?,`lastSentError` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, TimeConverters.toStoredString(entity.creationTime))
        TimeConverters.toStoredString(entity.startTime)?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
        TimeConverters.toStoredString(entity.doneTime)?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
        TimeConverters.toStoredString(entity.dueDate)?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
        val _tmpVacaId: String? = entity.vacaId
        if (_tmpVacaId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpVacaId)
        }
        val _tmpEventId: String? = entity.eventId
        if (_tmpEventId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEventId)
        }
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEventGroupId)
        }
        statement.bindLong(10, ModelConverters.fromTaskType(entity.taskType).toLong())
        statement.bindLong(11, ModelConverters.fromTaskStatus(entity.status).toLong())
        val _tmpRequiredById: String? = entity.requiredById
        if (_tmpRequiredById == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRequiredById)
        }
        val _tmpSpecies: Species? = entity.species
        if (_tmpSpecies == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, ModelConverters.fromSpecies(_tmpSpecies).toLong())
        }
        val _tmpLastSentError: String? = entity.lastSentError
        if (_tmpLastSentError == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLastSentError)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpExploitationId)
        }
        // Placeholder 16 is the WHERE id. Placeholder 1 sets id to the same value, so the row
        // keeps its id. A task whose id has no stored row matches nothing and is not inserted.
        statement.bindText(16, entity.id)
      }
    }
  }

  // Fills each list of the map with the tasks whose requiredById is that list's key.
  private fun loadTasksByRequiredBy(_connection: SQLiteConnection, _map: MutableMap<String,
      MutableList<Task>>) {
    // An empty map means no task ids were collected, so no query runs.
    if (_map.isEmpty()) {
      return
    }
    // true marks list values. recursiveFetchMap puts the same list objects into each smaller map,
    // so the lists are filled in place and need no copying back.
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _mapView ->
        loadTasksByRequiredBy(_connection, _mapView)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Fifteen columns, read at positions 0 to 14 below. Rows are matched on requiredById, not on
    // id.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId` FROM `TasksTask` WHERE `requiredById` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key is requiredById, not id: each returned row belongs to the list of the task it
      // names.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "requiredById")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfCreationTime: Int = 2
      val _cursorIndexOfStartTime: Int = 3
      val _cursorIndexOfDoneTime: Int = 4
      val _cursorIndexOfDueDate: Int = 5
      val _cursorIndexOfVacaId: Int = 6
      val _cursorIndexOfEventId: Int = 7
      val _cursorIndexOfEventGroupId: Int = 8
      val _cursorIndexOfTaskType: Int = 9
      val _cursorIndexOfStatus: Int = 10
      val _cursorIndexOfRequiredById: Int = 11
      val _cursorIndexOfSpecies: Int = 12
      val _cursorIndexOfLastSentError: Int = 13
      val _cursorIndexOfExploitationId: Int = 14
      while (_stmt.step()) {
        // A NULL requiredById adds nothing. The IN clause means such rows are not returned anyway.
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // Only keys already in the map receive rows, so the caller must put an empty list under
          // every id first, as loadTaskBundle does.
          val _tmpRelation: MutableList<Task>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: Task
            val _tmpId: String
            _tmpId = _stmt.getText(_cursorIndexOfId)
            val _tmpDirtyStatus: Int
            _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
            val _tmpCreationTime: String?
            if (_stmt.isNull(_cursorIndexOfCreationTime)) {
              _tmpCreationTime = null
            } else {
              _tmpCreationTime = _stmt.getText(_cursorIndexOfCreationTime)
            }
            // A creationTime that does not parse throws and aborts the whole relation load; the
            // other three times may stay null.
            val _tmp: Instant = TimeConverters.parseInstant(_tmpCreationTime) ?:
                error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
            val _tmpStartTime: String?
            if (_stmt.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null
            } else {
              _tmpStartTime = _stmt.getText(_cursorIndexOfStartTime)
            }
            val _tmp_1: Instant? = TimeConverters.parseInstant(_tmpStartTime)
            val _tmpDoneTime: String?
            if (_stmt.isNull(_cursorIndexOfDoneTime)) {
              _tmpDoneTime = null
            } else {
              _tmpDoneTime = _stmt.getText(_cursorIndexOfDoneTime)
            }
            val _tmp_2: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
            val _tmpDueDate: String?
            if (_stmt.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null
            } else {
              _tmpDueDate = _stmt.getText(_cursorIndexOfDueDate)
            }
            val _tmp_3: Instant? = TimeConverters.parseInstant(_tmpDueDate)
            val _tmpVacaId: String?
            if (_stmt.isNull(_cursorIndexOfVacaId)) {
              _tmpVacaId = null
            } else {
              _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
            }
            val _tmpEventId: String?
            if (_stmt.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null
            } else {
              _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
            }
            val _tmpEventGroupId: String?
            if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
              _tmpEventGroupId = null
            } else {
              _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
            }
            val _tmpTaskType: TaskType
            _tmpTaskType =
                ModelConverters.toTaskType(_stmt.getLong(_cursorIndexOfTaskType).toInt())
            val _tmpStatus: TaskStatus
            _tmpStatus = ModelConverters.toTaskStatus(_stmt.getLong(_cursorIndexOfStatus).toInt())
            val _tmpRequiredById: String?
            if (_stmt.isNull(_cursorIndexOfRequiredById)) {
              _tmpRequiredById = null
            } else {
              _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
            }
            val _tmpSpecies: Species?
            if (_stmt.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null
            } else {
              _tmpSpecies =
                  ModelConverters.toSpecies(_stmt.getLong(_cursorIndexOfSpecies).toInt())
            }
            val _tmpLastSentError: String?
            if (_stmt.isNull(_cursorIndexOfLastSentError)) {
              _tmpLastSentError = null
            } else {
              _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
            }
            val _tmpExploitationId: String?
            if (_stmt.isNull(_cursorIndexOfExploitationId)) {
              _tmpExploitationId = null
            } else {
              _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
            }
            _item_1 =
                Task(_tmpId,_tmpDirtyStatus,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
            // Rows are appended in the order SQLite returns them, so each list has no guaranteed
            // order. Tasks in every status are included, unlike in the requirementCount subquery.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes one task through the shared insert adapter on the given connection.
   */
  private fun insertTask(task: Task, connection: SQLiteConnection) {
    __insertAdapterOfTask_TasksTask.insert(connection, task)
  }

  /**
   * Passes the list to the insert adapter, which runs its INSERT once per task with the same
   * statement text.
   */
  private fun insertTasks(list: List<Task>, connection: SQLiteConnection) {
    __insertAdapterOfTask_TasksTask.insert(connection, list)
  }

  /**
   * Deletes the stored row that has this task's id.
   */
  private fun deleteTask(task: Task, connection: SQLiteConnection) {
    __deleteAdapterOfTask.handle(connection, task)
  }

  /**
   * Runs one UPDATE for this task, matched on its id.
   */
  private fun updateTask(task: Task, connection: SQLiteConnection) {
    __updateAdapterOfTask.handle(connection, task)
  }

  /**
   * handleMultiple applies the UPDATE to every task in the list, in list order.
   */
  private fun updateTasks(list: List<Task>, connection: SQLiteConnection) {
    __updateAdapterOfTask.handleMultiple(connection, list)
  }

  // Runs a query with one text argument and returns the first task row, or null when none.
  private fun queryTask(sql: String, argument: String, connection: SQLiteConnection): Task? {
    // prepare runs before the try block, so a failing prepare leaves nothing to close. Once the
    // statement is prepared, finally always closes it.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindText(1, argument)
      // getColumnIndexOrThrow looks each column up by name and throws when the result lacks it, so
      // a SELECT that is missing any Task column fails before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
      val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
      val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
      val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
      val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
      val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
      val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
      val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
      val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
      val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _result: Task?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpCreationTime: String?
        if (_stmt.isNull(_cursorIndexOfCreationTime)) {
          _tmpCreationTime = null
        } else {
          _tmpCreationTime = _stmt.getText(_cursorIndexOfCreationTime)
        }
        // creationTime must parse: a NULL or unreadable value throws through error, while the
        // other times may stay null.
        val _tmp: Instant = TimeConverters.parseInstant(_tmpCreationTime) ?:
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        val _tmpStartTime: String?
        if (_stmt.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null
        } else {
          _tmpStartTime = _stmt.getText(_cursorIndexOfStartTime)
        }
        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmpStartTime)
        val _tmpDoneTime: String?
        if (_stmt.isNull(_cursorIndexOfDoneTime)) {
          _tmpDoneTime = null
        } else {
          _tmpDoneTime = _stmt.getText(_cursorIndexOfDoneTime)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
        val _tmpDueDate: String?
        if (_stmt.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null
        } else {
          _tmpDueDate = _stmt.getText(_cursorIndexOfDueDate)
        }
        val _tmp_3: Instant? = TimeConverters.parseInstant(_tmpDueDate)
        val _tmpVacaId: String?
        if (_stmt.isNull(_cursorIndexOfVacaId)) {
          _tmpVacaId = null
        } else {
          _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
        }
        val _tmpEventId: String?
        if (_stmt.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null
        } else {
          _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
        }
        val _tmpEventGroupId: String?
        if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
          _tmpEventGroupId = null
        } else {
          _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
        }
        val _tmpTaskType: TaskType
        _tmpTaskType =
            ModelConverters.toTaskType(_stmt.getLong(_cursorIndexOfTaskType).toInt())
        val _tmpStatus: TaskStatus
        _tmpStatus = ModelConverters.toTaskStatus(_stmt.getLong(_cursorIndexOfStatus).toInt())
        val _tmpRequiredById: String?
        if (_stmt.isNull(_cursorIndexOfRequiredById)) {
          _tmpRequiredById = null
        } else {
          _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
        }
        val _tmpSpecies: Species?
        if (_stmt.isNull(_cursorIndexOfSpecies)) {
          _tmpSpecies = null
        } else {
          _tmpSpecies =
              ModelConverters.toSpecies(_stmt.getLong(_cursorIndexOfSpecies).toInt())
        }
        val _tmpLastSentError: String?
        if (_stmt.isNull(_cursorIndexOfLastSentError)) {
          _tmpLastSentError = null
        } else {
          _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
        }
        val _tmpExploitationId: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
        }
        _result =
            Task(_tmpId,_tmpDirtyStatus,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
      } else {
        // No row gives null, which getById returns unchanged.
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Runs a query without arguments and returns every task row.
  private fun queryTasks(sql: String, connection: SQLiteConnection): List<Task> {
    // Binds nothing; getAll passes SQL that has no placeholders.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
      val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
      val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
      val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
      val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
      val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
      val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
      val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
      val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
      val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _result: MutableList<Task> = ArrayList()
      // Each step yields one Task, and the list is empty when the query returns no rows.
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpCreationTime: String?
        if (_stmt.isNull(_cursorIndexOfCreationTime)) {
          _tmpCreationTime = null
        } else {
          _tmpCreationTime = _stmt.getText(_cursorIndexOfCreationTime)
        }
        val _tmp: Instant = TimeConverters.parseInstant(_tmpCreationTime) ?:
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        val _tmpStartTime: String?
        if (_stmt.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null
        } else {
          _tmpStartTime = _stmt.getText(_cursorIndexOfStartTime)
        }
        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmpStartTime)
        val _tmpDoneTime: String?
        if (_stmt.isNull(_cursorIndexOfDoneTime)) {
          _tmpDoneTime = null
        } else {
          _tmpDoneTime = _stmt.getText(_cursorIndexOfDoneTime)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
        val _tmpDueDate: String?
        if (_stmt.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null
        } else {
          _tmpDueDate = _stmt.getText(_cursorIndexOfDueDate)
        }
        val _tmp_3: Instant? = TimeConverters.parseInstant(_tmpDueDate)
        val _tmpVacaId: String?
        if (_stmt.isNull(_cursorIndexOfVacaId)) {
          _tmpVacaId = null
        } else {
          _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
        }
        val _tmpEventId: String?
        if (_stmt.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null
        } else {
          _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
        }
        val _tmpEventGroupId: String?
        if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
          _tmpEventGroupId = null
        } else {
          _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
        }
        val _tmpTaskType: TaskType
        _tmpTaskType =
            ModelConverters.toTaskType(_stmt.getLong(_cursorIndexOfTaskType).toInt())
        val _tmpStatus: TaskStatus
        _tmpStatus = ModelConverters.toTaskStatus(_stmt.getLong(_cursorIndexOfStatus).toInt())
        val _tmpRequiredById: String?
        if (_stmt.isNull(_cursorIndexOfRequiredById)) {
          _tmpRequiredById = null
        } else {
          _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
        }
        val _tmpSpecies: Species?
        if (_stmt.isNull(_cursorIndexOfSpecies)) {
          _tmpSpecies = null
        } else {
          _tmpSpecies =
              ModelConverters.toSpecies(_stmt.getLong(_cursorIndexOfSpecies).toInt())
        }
        val _tmpLastSentError: String?
        if (_stmt.isNull(_cursorIndexOfLastSentError)) {
          _tmpLastSentError = null
        } else {
          _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
        }
        val _tmpExploitationId: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
        }
        _item =
            Task(_tmpId,_tmpDirtyStatus,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

// The private helpers run raw SQLite queries and turn the rows into tasks, texts and
// tasks with their requirement count, vaca and event group.
@Suppress(names = ["ClassName", "LocalVariableName", "RedundantExplicitType", "UNCHECKED_CAST"])








@OptIn(ExperimentalTime::class)




// Room DAO implementation for tasks.




// Each helper runs a prepared task query and maps every row to a Task.



    private fun queryTasksByStatusAndTypes(sql: String, vacaId: String, status: TaskStatus, types: List<TaskType>, _connection: SQLiteConnection): List<Task> {
        // queryTasksByStatusAndTypes binds vacaId at 1, the status code from
        // ModelConverters.statusToCode at 2 and each type code from typeToCode from 3 onward, then
        // reads every row into a Task with the codeTo converters. Example: vacaId v, status s and
        // types [t1, t2] bind v, code(s), code(t1) and code(t2) to placeholders 1 to 4.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, ModelConverters.statusToCode(status).toLong())
            _argIndex = 3
            // The loop continues from 3, so the types line up with the taskType IN placeholders
            // that statusesSql built.
            for (_item: TaskType in types) {
                _stmt.bindLong(_argIndex, ModelConverters.typeToCode(_item).toLong())
                _argIndex++
            }
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
            val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
            val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
            val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
            val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Task> = mutableListOf<Task>()
            while (_stmt.step()) {
                val _item_1: Task
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpCreationTime: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCreationTime)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCreationTime)
                }
                // A creationTime that does not parse throws an IllegalStateException and stops the
                // whole read; the list built so far is discarded.
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpCreationTime = _tmp_1
                }
                val _tmpStartTime: Instant?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
                }
                _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
                val _tmpDoneTime: Instant?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfDoneTime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfDoneTime)
                }
                _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
                val _tmpDueDate: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfDueDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfDueDate)
                }
                _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
                val _tmpVacaId: String?
                if (_stmt.isNull(_columnIndexOfVacaId)) {
                    _tmpVacaId = null
                } else {
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                }
                val _tmpEventId: String?
                if (_stmt.isNull(_columnIndexOfEventId)) {
                    _tmpEventId = null
                } else {
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                }
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfTaskType).toInt()
                val _tmpTaskType: TaskType
                // Stored codes go back through ModelConverters.codeToTaskType and
                // codeToTaskStatus, the reverse of the codes bound above.
                _tmpTaskType = ModelConverters.codeToTaskType(_tmp_5)
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpStatus: TaskStatus
                _tmpStatus = ModelConverters.codeToTaskStatus(_tmp_6)
                val _tmpRequiredById: String?
                if (_stmt.isNull(_columnIndexOfRequiredById)) {
                    _tmpRequiredById = null
                } else {
                    _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                }
                val _tmpSpecies: Species?
                val _tmp_7: Int?
                if (_stmt.isNull(_columnIndexOfSpecies)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                }
                // species stays null for a NULL column; only stored codes reach codeToSpecies.
                _tmpSpecies = _tmp_7?.let { ModelConverters.codeToSpecies(it) }
                val _tmpLastSentError: String?
                if (_stmt.isNull(_columnIndexOfLastSentError)) {
                    _tmpLastSentError = null
                } else {
                    _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item_1 = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Used by getTasksByVaca. Binds vacaId to the single placeholder and turns each row into a
     * Task, with the same column handling as the other Task readers. The list is empty when the
     * vaca has no tasks.
     */
    private fun queryTasksByVaca(sql: String, vacaId: String, _connection: SQLiteConnection): List<Task> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
            val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
            val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
            val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
            val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Task> = mutableListOf<Task>()
            while (_stmt.step()) {
                val _item: Task
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpCreationTime: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCreationTime)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCreationTime)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpCreationTime = _tmp_1
                }
                val _tmpStartTime: Instant?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
                }
                _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
                val _tmpDoneTime: Instant?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfDoneTime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfDoneTime)
                }
                _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
                val _tmpDueDate: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfDueDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfDueDate)
                }
                _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
                val _tmpVacaId: String?
                if (_stmt.isNull(_columnIndexOfVacaId)) {
                    _tmpVacaId = null
                } else {
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                }
                val _tmpEventId: String?
                if (_stmt.isNull(_columnIndexOfEventId)) {
                    _tmpEventId = null
                } else {
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                }
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfTaskType).toInt()
                val _tmpTaskType: TaskType
                _tmpTaskType = ModelConverters.codeToTaskType(_tmp_5)
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpStatus: TaskStatus
                _tmpStatus = ModelConverters.codeToTaskStatus(_tmp_6)
                val _tmpRequiredById: String?
                if (_stmt.isNull(_columnIndexOfRequiredById)) {
                    _tmpRequiredById = null
                } else {
                    _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                }
                val _tmpSpecies: Species?
                val _tmp_7: Int?
                if (_stmt.isNull(_columnIndexOfSpecies)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                }
                _tmpSpecies = _tmp_7?.let { ModelConverters.codeToSpecies(it) }
                val _tmpLastSentError: String?
                if (_stmt.isNull(_columnIndexOfLastSentError)) {
                    _tmpLastSentError = null
                } else {
                    _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Used by getVacaTasksWithStatuses. Binds vacaId at 1 and each status code from 2 onward,
     * matching the status IN list that statusesSql built after vacaId = ?.
     */
    private fun queryTasksByStatuses(sql: String, vacaId: String, statuses: List<TaskStatus>, _connection: SQLiteConnection): List<Task> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            // The status loop starts at 2 because placeholder 1 holds vacaId.
            _argIndex = 2
            for (_item: TaskStatus in statuses) {
                _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                _argIndex++
            }
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
            val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
            val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
            val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
            val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Task> = mutableListOf<Task>()
            while (_stmt.step()) {
                val _item_1: Task
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpCreationTime: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCreationTime)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCreationTime)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpCreationTime = _tmp_1
                }
                val _tmpStartTime: Instant?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
                }
                _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
                val _tmpDoneTime: Instant?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfDoneTime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfDoneTime)
                }
                _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
                val _tmpDueDate: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfDueDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfDueDate)
                }
                _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
                val _tmpVacaId: String?
                if (_stmt.isNull(_columnIndexOfVacaId)) {
                    _tmpVacaId = null
                } else {
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                }
                val _tmpEventId: String?
                if (_stmt.isNull(_columnIndexOfEventId)) {
                    _tmpEventId = null
                } else {
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                }
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfTaskType).toInt()
                val _tmpTaskType: TaskType
                _tmpTaskType = ModelConverters.codeToTaskType(_tmp_5)
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpStatus: TaskStatus
                _tmpStatus = ModelConverters.codeToTaskStatus(_tmp_6)
                val _tmpRequiredById: String?
                if (_stmt.isNull(_columnIndexOfRequiredById)) {
                    _tmpRequiredById = null
                } else {
                    _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                }
                val _tmpSpecies: Species?
                val _tmp_7: Int?
                if (_stmt.isNull(_columnIndexOfSpecies)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                }
                _tmpSpecies = _tmp_7?.let { ModelConverters.codeToSpecies(it) }
                val _tmpLastSentError: String?
                if (_stmt.isNull(_columnIndexOfLastSentError)) {
                    _tmpLastSentError = null
                } else {
                    _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item_1 = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

// Private helpers that run task queries by status and type and turn the result rows into Task objects.




@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UNUSED_PARAMETER", "DEPRECATION")





    companion object {

    /**
     * Returns an empty list, so no converter classes are reported.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  


    /**
     * Overload of queryTasks that binds one Int with bindLong to placeholder 1; getByDirtyStatus
     * uses it for its dirtyStatus value.
     */
    private fun queryTasks(_sql: String, value: Int, _connection: SQLiteConnection): List<Task> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, value.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _result: MutableList<Task> = mutableListOf()
        while (_stmt.step()) {
          val _item: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCreationTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmpCreationTime_tmp = null
          } else {
            _tmpCreationTime_tmp = _stmt.getText(_columnIndexOfCreationTime)
          }
          val _tmpCreationTime: Instant
          val _tmpParsedCreationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime_tmp)
          if (_tmpParsedCreationTime == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmpParsedCreationTime
          }
          val _tmpStartTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime_tmp = null
          } else {
            _tmpStartTime_tmp = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmpStartTime: Instant?
          _tmpStartTime = TimeConverters.parseInstant(_tmpStartTime_tmp)
          val _tmpDoneTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfDoneTime)) {
            _tmpDoneTime_tmp = null
          } else {
            _tmpDoneTime_tmp = _stmt.getText(_columnIndexOfDoneTime)
          }
          val _tmpDoneTime: Instant?
          _tmpDoneTime = TimeConverters.parseInstant(_tmpDoneTime_tmp)
          val _tmpDueDate_tmp: String?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate_tmp = null
          } else {
            _tmpDueDate_tmp = _stmt.getText(_columnIndexOfDueDate)
          }
          val _tmpDueDate: Instant?
          _tmpDueDate = TimeConverters.parseInstant(_tmpDueDate_tmp)
          val _tmpVacaId: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          }
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmpTaskTypeCode: Int
          _tmpTaskTypeCode = _stmt.getLong(_columnIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.toTaskType(_tmpTaskTypeCode)
          val _tmpStatus: TaskStatus
          val _tmpStatusCode: Int
          _tmpStatusCode = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.toTaskStatus(_tmpStatusCode)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_columnIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmpSpeciesCode: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmpSpeciesCode = null
          } else {
            _tmpSpeciesCode = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmpSpeciesCode?.let { ModelConverters.toSpecies(it) }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_columnIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          _item = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds each string as text to placeholders 1 to n and returns column 0 of every row. The
     * result follows the order of the rows SQLite returns, not necessarily the input order.
     */
    private fun queryTexts(_sql: String, values: List<String>, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in values) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Works the same way as queryTexts; findDirtyIds uses it with its own SQL.
     */
    private fun queryMatchingTexts(_sql: String, values: List<String>, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in values) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds nothing and collects column 0 of every row; getUnsyncedIds passes SQL whose only
     * column is id.
     */
    private fun queryAllTexts(_sql: String, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by observeTasksExcludingStatuses with its NOT IN text. Binds the status codes from 1
     * and reads the rows twice, around the relation loads, producing one TaskWithCount per row
     * with its requirementCount, VacaWithMother and EventGroup.
     */
    private fun queryTasksWithCounts(
      _sql: String,
      statuses: List<TaskStatus>,
      dao: TaskDaoImpl,
      _connection: SQLiteConnection,
    ): List<TaskWithCount> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The codes come from ModelConverters.fromTaskStatus, the same converter the insert and
        // update adapters use to store status.
        for (_item: TaskStatus in statuses) {
          _stmt.bindLong(_argIndex, ModelConverters.fromTaskStatus(_item).toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfRequirementCount: Int = getColumnIndexOrThrow(_stmt, "requirementCount")
        // LinkedHashMap keeps the keys in first-seen order, which is the order in which the
        // relation queries bind them.
        val _vacaMap: MutableMap<String, VacaWithMother?> = LinkedHashMap()
        val _eventGroupMap: MutableMap<String, EventGroup?> = LinkedHashMap()
        // First pass collects the related keys so the relations can be loaded before the rows are read again.
        while (_stmt.step()) {
          val _tmpVacaKey: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmpVacaKey = null
          } else {
            _tmpVacaKey = _stmt.getText(_columnIndexOfVacaId)
          }
          if (_tmpVacaKey != null) {
            _vacaMap.put(_tmpVacaKey, null)
          }
          val _tmpEventGroupKey: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupKey = null
          } else {
            _tmpEventGroupKey = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpEventGroupKey != null) {
            _eventGroupMap.put(_tmpEventGroupKey, null)
          }
        }
        // reset rewinds to before the first row and keeps the bound status codes, so the second
        // loop sees the same rows.
        _stmt.reset()
        // Both loaders run between the two passes, so every vaca and event group a row refers to
        // is already in its map before the rows are turned into TaskWithCount.
        dao.loadVacas2(_connection, _vacaMap)
        dao.loadEventGroups(_connection, _eventGroupMap)
        val _result: MutableList<TaskWithCount> = mutableListOf()
        while (_stmt.step()) {
          val _tmpRequirementCount: Int
          _tmpRequirementCount = _stmt.getLong(_columnIndexOfRequirementCount).toInt()
          val _tmpTask: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCreationTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmpCreationTime_tmp = null
          } else {
            _tmpCreationTime_tmp = _stmt.getText(_columnIndexOfCreationTime)
          }
          val _tmpCreationTime: Instant
          val _tmpParsedCreationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime_tmp)
          if (_tmpParsedCreationTime == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmpParsedCreationTime
          }
          val _tmpStartTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime_tmp = null
          } else {
            _tmpStartTime_tmp = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmpStartTime: Instant?
          _tmpStartTime = TimeConverters.parseInstant(_tmpStartTime_tmp)
          val _tmpDoneTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfDoneTime)) {
            _tmpDoneTime_tmp = null
          } else {
            _tmpDoneTime_tmp = _stmt.getText(_columnIndexOfDoneTime)
          }
          val _tmpDoneTime: Instant?
          _tmpDoneTime = TimeConverters.parseInstant(_tmpDoneTime_tmp)
          val _tmpDueDate_tmp: String?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate_tmp = null
          } else {
            _tmpDueDate_tmp = _stmt.getText(_columnIndexOfDueDate)
          }
          val _tmpDueDate: Instant?
          _tmpDueDate = TimeConverters.parseInstant(_tmpDueDate_tmp)
          val _tmpVacaId: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          }
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmpTaskTypeCode: Int
          _tmpTaskTypeCode = _stmt.getLong(_columnIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.toTaskType(_tmpTaskTypeCode)
          val _tmpStatus: TaskStatus
          val _tmpStatusCode: Int
          _tmpStatusCode = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.toTaskStatus(_tmpStatusCode)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_columnIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmpSpeciesCode: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmpSpeciesCode = null
          } else {
            _tmpSpeciesCode = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmpSpeciesCode?.let { ModelConverters.toSpecies(it) }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_columnIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          _tmpTask = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
          val _tmpVacaKey: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmpVacaKey = null
          } else {
            _tmpVacaKey = _stmt.getText(_columnIndexOfVacaId)
          }
          val _tmpVaca: VacaWithMother?
          if (_tmpVacaKey != null) {
            // The vaca comes from the map filled by loadVacas2. A vacaId with no Vaca row gives
            // null here, as does a NULL vacaId.
            _tmpVaca = _vacaMap.get(_tmpVacaKey)
          } else {
            _tmpVaca = null
          }
          val _tmpEventGroupKey: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupKey = null
          } else {
            _tmpEventGroupKey = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpEventGroup: EventGroup?
          if (_tmpEventGroupKey != null) {
            // The event group is looked up the same way; an eventGroupId with no EventGroup row
            // gives null.
            _tmpEventGroup = _eventGroupMap.get(_tmpEventGroupKey)
          } else {
            _tmpEventGroup = null
          }
          // The four values follow TaskWithCount's positional order: task, count, vaca, event
          // group.
          _result.add(TaskWithCount(_tmpTask, _tmpRequirementCount, _tmpVaca, _tmpEventGroup))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  

        /**
         * Returns an empty list.
         */
        public fun emptyDependencyClassList(): List<KClass<*>> = emptyList()

        // Reads the task rows matching the bound statuses, together with their linked vacas
        // and event groups.
        private fun readTaskRowsForIds(
            _sql: String,
            _statuses: List<TaskStatus>,
            daoImpl: TaskDaoImpl,
            _connection: SQLiteConnection,
        ): List<TaskWithCount> {
            // Used by observeTasksWithStatuses. Binds each status code from 1 with
            // ModelConverters.toCodeTaskStatus, then reads in two passes around loadVacas2 and
            // loadEventGroups, like the other TaskWithCount readers. Times are parsed with
            // TimeConverters.parseTimestamp, and codes are turned back with the fromCode
            // converters.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_hashKeyItem: TaskStatus in _statuses) {
                    // The statement has no other placeholders, so the status codes fill 1 to n.
                    _stmt.bindLong(_argIndex, ModelConverters.toCodeTaskStatus(_hashKeyItem).toLong())
                    _argIndex++
                }
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
                val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
                val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
                val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
                val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
                val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val _cursorIndexOfRequirementCount: Int = getColumnIndexOrThrow(_stmt, "requirementCount")
                val _collectionVacaId: MutableMap<String, VacaWithMother?> = mutableMapOf()
                val _collectionEventGroupId: MutableMap<String, EventGroup?> = mutableMapOf()
                while (_stmt.step()) {
                    val _tmpKey: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    if (_tmpKey != null) {
                        _collectionVacaId.put(_tmpKey, null)
                    }
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionEventGroupId.put(_tmpKey_1, null)
                    }
                }
                _stmt.reset()
                daoImpl.loadVacas2(_connection, _collectionVacaId)
                daoImpl.loadEventGroups(_connection, _collectionEventGroupId)
                val _result: MutableList<TaskWithCount> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskWithCount
                    val _tmpRequirementCount: Int
                    _tmpRequirementCount = _stmt.getLong(_cursorIndexOfRequirementCount).toInt()
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: Instant?
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfCreationTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfCreationTime)
                    }
                    // When parseTimestamp returns null, error throws. Otherwise the check lets the
                    // compiler treat _tmpCreationTime as non-null when it is passed to Task below.
                    _tmpCreationTime = TimeConverters.parseTimestamp(_tmp)
                    if (_tmpCreationTime == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpCreationTime
                    }
                    val _tmpStartTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfStartTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfStartTime)
                    }
                    _tmpStartTime = TimeConverters.parseTimestamp(_tmp_1)
                    val _tmpDoneTime: Instant?
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfDoneTime)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfDoneTime)
                    }
                    _tmpDoneTime = TimeConverters.parseTimestamp(_tmp_2)
                    val _tmpDueDate: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfDueDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfDueDate)
                    }
                    _tmpDueDate = TimeConverters.parseTimestamp(_tmp_3)
                    val _tmpVacaId: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpVacaId = null
                    } else {
                        _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_cursorIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
                    }
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    val _tmpTaskType: TaskType
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
                    // fromCodeTaskType and fromCodeTaskStatus turn the stored codes back into
                    // enums; species is converted only when it is not NULL.
                    _tmpTaskType = ModelConverters.fromCodeTaskType(_tmp_4)
                    val _tmpStatus: TaskStatus
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfStatus).toInt()
                    _tmpStatus = ModelConverters.fromCodeTaskStatus(_tmp_5)
                    val _tmpRequiredById: String?
                    if (_stmt.isNull(_cursorIndexOfRequiredById)) {
                        _tmpRequiredById = null
                    } else {
                        _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
                    }
                    val _tmpSpecies: Species?
                    if (_stmt.isNull(_cursorIndexOfSpecies)) {
                        _tmpSpecies = null
                    } else {
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
                        _tmpSpecies = ModelConverters.fromCodeSpecies(_tmp_6)
                    }
                    val _tmpLastSentError: String?
                    if (_stmt.isNull(_cursorIndexOfLastSentError)) {
                        _tmpLastSentError = null
                    } else {
                        _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
                    }
                    val _tmpTask: Task = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    val _tmpRelation: VacaWithMother?
                    if (_tmpKey_2 != null) {
                        _tmpRelation = _collectionVacaId.get(_tmpKey_2)
                    } else {
                        _tmpRelation = null
                    }
                    val _tmpKey_3: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    val _tmpEventGroup: EventGroup?
                    if (_tmpKey_3 != null) {
                        _tmpEventGroup = _collectionEventGroupId.get(_tmpKey_3)
                    } else {
                        _tmpEventGroup = null
                    }
                    // One TaskWithCount per row, in query order, so the list keeps the dueDate
                    // order of the SQL.
                    _item = TaskWithCount(_tmpTask,_tmpRequirementCount,_tmpRelation,_tmpEventGroup)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Reads the task rows matching the bound statuses, together with their linked vacas
        // and event groups.
        private fun loadTasksByIds(
            _sql: String,
            _statuses: List<TaskStatus>,
            daoImpl: TaskDaoImpl,
            _connection: SQLiteConnection,
        ): List<TaskWithCount> {
            // Used by observeDoneTasks. Binds status codes from placeholder 1 with
            // toCodeTaskStatus and reads in the same two passes as readTaskRowsForIds. The result
            // keeps the doneTime DESC order of its SQL.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_hashKeyItem: TaskStatus in _statuses) {
                    // Placeholders 1 to n each receive one status code.
                    _stmt.bindLong(_argIndex, ModelConverters.toCodeTaskStatus(_hashKeyItem).toLong())
                    _argIndex++
                }
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
                val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
                val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
                val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
                val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
                val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val _cursorIndexOfRequirementCount: Int = getColumnIndexOrThrow(_stmt, "requirementCount")
                val _collectionVacaId: MutableMap<String, VacaWithMother?> = mutableMapOf()
                val _collectionEventGroupId: MutableMap<String, EventGroup?> = mutableMapOf()
                while (_stmt.step()) {
                    val _tmpKey: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    if (_tmpKey != null) {
                        _collectionVacaId.put(_tmpKey, null)
                    }
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionEventGroupId.put(_tmpKey_1, null)
                    }
                }
                _stmt.reset()
                daoImpl.loadVacas2(_connection, _collectionVacaId)
                daoImpl.loadEventGroups(_connection, _collectionEventGroupId)
                val _result: MutableList<TaskWithCount> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskWithCount
                    val _tmpRequirementCount: Int
                    _tmpRequirementCount = _stmt.getLong(_cursorIndexOfRequirementCount).toInt()
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: Instant?
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfCreationTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfCreationTime)
                    }
                    // As in readTaskRowsForIds, a null parse result throws, and otherwise the
                    // value is used as non-null.
                    _tmpCreationTime = TimeConverters.parseTimestamp(_tmp)
                    if (_tmpCreationTime == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpCreationTime
                    }
                    val _tmpStartTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfStartTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfStartTime)
                    }
                    _tmpStartTime = TimeConverters.parseTimestamp(_tmp_1)
                    val _tmpDoneTime: Instant?
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfDoneTime)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfDoneTime)
                    }
                    _tmpDoneTime = TimeConverters.parseTimestamp(_tmp_2)
                    val _tmpDueDate: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfDueDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfDueDate)
                    }
                    _tmpDueDate = TimeConverters.parseTimestamp(_tmp_3)
                    val _tmpVacaId: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpVacaId = null
                    } else {
                        _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_cursorIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
                    }
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    val _tmpTaskType: TaskType
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
                    _tmpTaskType = ModelConverters.fromCodeTaskType(_tmp_4)
                    val _tmpStatus: TaskStatus
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfStatus).toInt()
                    _tmpStatus = ModelConverters.fromCodeTaskStatus(_tmp_5)
                    val _tmpRequiredById: String?
                    if (_stmt.isNull(_cursorIndexOfRequiredById)) {
                        _tmpRequiredById = null
                    } else {
                        _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
                    }
                    val _tmpSpecies: Species?
                    if (_stmt.isNull(_cursorIndexOfSpecies)) {
                        _tmpSpecies = null
                    } else {
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
                        _tmpSpecies = ModelConverters.fromCodeSpecies(_tmp_6)
                    }
                    val _tmpLastSentError: String?
                    if (_stmt.isNull(_cursorIndexOfLastSentError)) {
                        _tmpLastSentError = null
                    } else {
                        _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
                    }
                    val _tmpTask: Task = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_cursorIndexOfVacaId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
                    }
                    val _tmpRelation: VacaWithMother?
                    if (_tmpKey_2 != null) {
                        _tmpRelation = _collectionVacaId.get(_tmpKey_2)
                    } else {
                        _tmpRelation = null
                    }
                    val _tmpKey_3: String?
                    if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _stmt.getText(_cursorIndexOfEventGroupId)
                    }
                    val _tmpEventGroup: EventGroup?
                    if (_tmpKey_3 != null) {
                        _tmpEventGroup = _collectionEventGroupId.get(_tmpKey_3)
                    } else {
                        _tmpEventGroup = null
                    }
                    _item = TaskWithCount(_tmpTask,_tmpRequirementCount,_tmpRelation,_tmpEventGroup)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    

    /**
     * Returns an empty list.
     */
    public fun dependencies(): List<KClass<*>> = emptyList()

    /**
     * Used by observeTasksFiltered. Binds the statuses, then the types, then filterText three
     * times, and reads the rows twice around the relation loads, like the other TaskWithCount
     * readers. The index is recomputed from the counts before each group, so the positions do not
     * depend on where the previous loop left _argIndex.
     */
    private fun queryTasksFiltered(
      sql: String,
      statuses: List<TaskStatus>,
      statusCount: Int,
      types: List<TaskType>,
      typeCount: Int,
      filterText: String?,
      dao: TaskDaoImpl,
      connection: SQLiteConnection
    ): List<TaskWithCount> {
      val _stmt = connection.prepare(sql)
      try {
        var _argIndex = 1
        for (_item in statuses) {
          // The statuses take placeholders 1 to statusCount and are coded with
          // ModelConverters.taskStatusToCode.
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        // Example: two statuses and three types put the types at 3, 4 and 5.
        _argIndex = 1 + statusCount
        for (_item_1 in types) {
          _stmt.bindLong(_argIndex, ModelConverters.taskTypeToCode(_item_1).toLong())
          _argIndex++
        }
        // The same filter text fills the three placeholders after the lists.
        _argIndex = 1 + statusCount + typeCount
        // With two statuses and three types, the three herd placeholders are 6, 7 and 8. A null
        // filter binds NULL to all three, which makes ? IS NULL true.
        if (filterText == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterText)
        }
        _argIndex = 2 + statusCount + typeCount
        if (filterText == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterText)
        }
        // The third copy feeds the comparison with fakeHerd_noHerdId.
        _argIndex = 3 + statusCount + typeCount
        if (filterText == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterText)
        }
        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfCreationTime = getColumnIndexOrThrow(_stmt, "creationTime")
        val _cursorIndexOfStartTime = getColumnIndexOrThrow(_stmt, "startTime")
        val _cursorIndexOfDoneTime = getColumnIndexOrThrow(_stmt, "doneTime")
        val _cursorIndexOfDueDate = getColumnIndexOrThrow(_stmt, "dueDate")
        val _cursorIndexOfVacaId = getColumnIndexOrThrow(_stmt, "vacaId")
        val _cursorIndexOfEventId = getColumnIndexOrThrow(_stmt, "eventId")
        val _cursorIndexOfEventGroupId = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _cursorIndexOfTaskType = getColumnIndexOrThrow(_stmt, "taskType")
        val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfRequiredById = getColumnIndexOrThrow(_stmt, "requiredById")
        val _cursorIndexOfSpecies = getColumnIndexOrThrow(_stmt, "species")
        val _cursorIndexOfLastSentError = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _cursorIndexOfExploitationId = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfRequirementCount = getColumnIndexOrThrow(_stmt, "requirementCount")
        val _mapVaca = mutableMapOf<String, VacaWithMother?>()
        val _mapEvent = mutableMapOf<String, EventGroup?>()
        // First pass collects the related keys, then the statement is rewound to build the results.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey != null) {
            _mapVaca.put(_tmpKey, null)
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          if (_tmpKey_1 != null) {
            _mapEvent.put(_tmpKey_1, null)
          }
        }
        // Rewinds with the bindings kept. The relation loads follow, so both maps are complete
        // before the second pass.
        _stmt.reset()
        dao.loadVacas2(connection, _mapVaca)
        dao.loadEventGroups(connection, _mapEvent)
        val _result = mutableListOf<TaskWithCount>()
        while (_stmt.step()) {
          val _item: TaskWithCount
          val _tmpRequirementCount: Int
          // requirementCount is read first, and every later column is read from the same current
          // row.
          _tmpRequirementCount = _stmt.getLong(_cursorIndexOfRequirementCount).toInt()
          val _tmpTask: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmpCreationTime_1: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmpCreationTime_1 = null
          } else {
            _tmpCreationTime_1 = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp: Instant? = TimeConverters.parseInstant(_tmpCreationTime_1)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmp
          }
          val _tmpStartTime: Instant?
          val _tmpStartTime_1: String?
          if (_stmt.isNull(_cursorIndexOfStartTime)) {
            _tmpStartTime_1 = null
          } else {
            _tmpStartTime_1 = _stmt.getText(_cursorIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmpStartTime_1)
          val _tmpDoneTime: Instant?
          val _tmpDoneTime_1: String?
          if (_stmt.isNull(_cursorIndexOfDoneTime)) {
            _tmpDoneTime_1 = null
          } else {
            _tmpDoneTime_1 = _stmt.getText(_cursorIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmpDoneTime_1)
          val _tmpDueDate: Instant?
          val _tmpDueDate_1: String?
          if (_stmt.isNull(_cursorIndexOfDueDate)) {
            _tmpDueDate_1 = null
          } else {
            _tmpDueDate_1 = _stmt.getText(_cursorIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmpDueDate_1)
          val _tmpVacaId: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_cursorIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
          }
          val _tmpGroupId: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.codeToTaskType(_tmp_1)
          val _tmpStatus: TaskStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.codeToTaskStatus(_tmp_2)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_cursorIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfSpecies)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          }
          if (_tmp_3 == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.codeToSpecies(_tmp_3)
          }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_cursorIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          // Named arguments tie each value to its Task parameter, so their order here does not
          // matter.
          _tmpTask =
              Task(id =
                  _tmpId, dirtyStatus =
                  _tmpDirtyStatus, creationTime =
                  _tmpCreationTime, startTime =
                  _tmpStartTime, doneTime =
                  _tmpDoneTime, dueDate =
                  _tmpDueDate, vacaId =
                  _tmpVacaId, eventId =
                  _tmpEventId, eventGroupId =
                  _tmpGroupId, taskType =
                  _tmpTaskType, status =
                  _tmpStatus, requiredById =
                  _tmpRequiredById, species =
                  _tmpSpecies, lastSentError =
                  _tmpLastSentError, exploitationId =
                  _tmpExploitationId)
          val _tmpVaca: VacaWithMother?
          val _tmpKey_2: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
          }
          // A NULL vacaId leaves no vaca. Otherwise the map from loadVacas2 gives the
          // VacaWithMother, or null for a missing Vaca row.
          if (_tmpKey_2 == null) {
            _tmpVaca = null
          } else {
            _tmpVaca = _mapVaca.get(_tmpKey_2)
          }
          val _tmpEventGroup: EventGroup?
          val _tmpKey_3: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          if (_tmpKey_3 == null) {
            _tmpEventGroup = null
          } else {
            _tmpEventGroup = _mapEvent.get(_tmpKey_3)
          }
          // Named arguments map the task, the requirement count and both relations onto
          // TaskWithCount.
          _item = TaskWithCount(task = _tmpTask, count = _tmpRequirementCount, vaca = _tmpVaca, eventGroup = _tmpEventGroup)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by getTasksExcludingStatuses. Binds the status codes from 1 with taskStatusToCode and
     * builds TaskWithCount values in two passes around loadVacas2 and loadEventGroups.
     */
    private fun queryTasksByStatus(
      sql: String,
      statuses: List<TaskStatus>,
      dao: TaskDaoImpl,
      connection: SQLiteConnection
    ): List<TaskWithCount> {
      val _stmt = connection.prepare(sql)
      try {
        var _argIndex = 1
        for (_item in statuses) {
          // The NOT IN list is the only set of placeholders, so the codes fill 1 to n.
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfCreationTime = getColumnIndexOrThrow(_stmt, "creationTime")
        val _cursorIndexOfStartTime = getColumnIndexOrThrow(_stmt, "startTime")
        val _cursorIndexOfDoneTime = getColumnIndexOrThrow(_stmt, "doneTime")
        val _cursorIndexOfDueDate = getColumnIndexOrThrow(_stmt, "dueDate")
        val _cursorIndexOfVacaId = getColumnIndexOrThrow(_stmt, "vacaId")
        val _cursorIndexOfEventId = getColumnIndexOrThrow(_stmt, "eventId")
        val _cursorIndexOfEventGroupId = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _cursorIndexOfTaskType = getColumnIndexOrThrow(_stmt, "taskType")
        val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfRequiredById = getColumnIndexOrThrow(_stmt, "requiredById")
        val _cursorIndexOfSpecies = getColumnIndexOrThrow(_stmt, "species")
        val _cursorIndexOfLastSentError = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _cursorIndexOfExploitationId = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfRequirementCount = getColumnIndexOrThrow(_stmt, "requirementCount")
        val _mapVaca = mutableMapOf<String, VacaWithMother?>()
        val _mapEvent = mutableMapOf<String, EventGroup?>()
        // First pass collects the related keys, then the statement is rewound to build the results.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey != null) {
            _mapVaca.put(_tmpKey, null)
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          if (_tmpKey_1 != null) {
            _mapEvent.put(_tmpKey_1, null)
          }
        }
        // Rewinds with the bindings kept, then fills both relation maps before the second pass
        // reads them.
        _stmt.reset()
        dao.loadVacas2(connection, _mapVaca)
        dao.loadEventGroups(connection, _mapEvent)
        val _result = mutableListOf<TaskWithCount>()
        while (_stmt.step()) {
          val _item: TaskWithCount
          val _tmpRequirementCount: Int
          _tmpRequirementCount = _stmt.getLong(_cursorIndexOfRequirementCount).toInt()
          val _tmpTask: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmpCreationTime_1: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmpCreationTime_1 = null
          } else {
            _tmpCreationTime_1 = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp: Instant? = TimeConverters.parseInstant(_tmpCreationTime_1)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmp
          }
          val _tmpStartTime: Instant?
          val _tmpStartTime_1: String?
          if (_stmt.isNull(_cursorIndexOfStartTime)) {
            _tmpStartTime_1 = null
          } else {
            _tmpStartTime_1 = _stmt.getText(_cursorIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmpStartTime_1)
          val _tmpDoneTime: Instant?
          val _tmpDoneTime_1: String?
          if (_stmt.isNull(_cursorIndexOfDoneTime)) {
            _tmpDoneTime_1 = null
          } else {
            _tmpDoneTime_1 = _stmt.getText(_cursorIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmpDoneTime_1)
          val _tmpDueDate: Instant?
          val _tmpDueDate_1: String?
          if (_stmt.isNull(_cursorIndexOfDueDate)) {
            _tmpDueDate_1 = null
          } else {
            _tmpDueDate_1 = _stmt.getText(_cursorIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmpDueDate_1)
          val _tmpVacaId: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_cursorIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
          }
          val _tmpGroupId: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.codeToTaskType(_tmp_1)
          val _tmpStatus: TaskStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.codeToTaskStatus(_tmp_2)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_cursorIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfSpecies)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          }
          if (_tmp_3 == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.codeToSpecies(_tmp_3)
          }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_cursorIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          _tmpTask =
              Task(id =
                  _tmpId, dirtyStatus =
                  _tmpDirtyStatus, creationTime =
                  _tmpCreationTime, startTime =
                  _tmpStartTime, doneTime =
                  _tmpDoneTime, dueDate =
                  _tmpDueDate, vacaId =
                  _tmpVacaId, eventId =
                  _tmpEventId, eventGroupId =
                  _tmpGroupId, taskType =
                  _tmpTaskType, status =
                  _tmpStatus, requiredById =
                  _tmpRequiredById, species =
                  _tmpSpecies, lastSentError =
                  _tmpLastSentError, exploitationId =
                  _tmpExploitationId)
          val _tmpVaca: VacaWithMother?
          val _tmpKey_2: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey_2 == null) {
            _tmpVaca = null
          } else {
            _tmpVaca = _mapVaca.get(_tmpKey_2)
          }
          val _tmpEventGroup: EventGroup?
          val _tmpKey_3: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          if (_tmpKey_3 == null) {
            _tmpEventGroup = null
          } else {
            _tmpEventGroup = _mapEvent.get(_tmpKey_3)
          }
          // The results follow the dueDate order of the SQL.
          _item = TaskWithCount(task = _tmpTask, count = _tmpRequirementCount, vaca = _tmpVaca, eventGroup = _tmpEventGroup)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  


        // Reads a single task by the bound id, together with the tasks it requires and its vaca.
        private fun loadTaskBundle(
      sql: String,
      bindValue: String,
      dao: TaskDaoImpl,
      connection: SQLiteConnection,
    ): TaskWithRequirements {
      // Binds the id to placeholder 1 and collects the task id and its vacaId in a first pass. It
      // then rewinds, loads the tasks that name this task as requiredById along with its
      // VacaWithMother, and builds a TaskWithRequirements from the first row. observeTaskById uses
      // it and gets an exception when no row matches.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bindValue)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        // Each task id gets an empty list before loading, because loadTasksByRequiredBy only
        // appends to lists that are already in the map.
        val _collectionRequiredBy: MutableMap<String, MutableList<Task>> = LinkedHashMap()
        val _collectionVacas: MutableMap<String, VacaWithMother?> = LinkedHashMap()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_cursorIndexOfId)
          // The presence check keeps the existing list when an id repeats, so rows already
          // attached to it are not lost.
          if (_key !in _collectionRequiredBy) {
            _collectionRequiredBy.put(_key, ArrayList())
          }
          val _key_1: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_key_1 != null) {
            _collectionVacas.put(_key_1, null)
          }
        }
        // Rewinds with the id still bound, so the single row can be read again after the relations
        // are loaded.
        _stmt.reset()
        // Both loaders run on the same connection. The requirement list receives every task whose
        // requiredById is this id, in any status.
        dao.loadTasksByRequiredBy(connection, _collectionRequiredBy)
        dao.loadVacas2(connection, _collectionVacas)
        val _tmp: Task
        val _tmpRequiredBy: MutableList<Task>
        // Only the first row is read; the SQL has LIMIT 1.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmp_2
          }
          val _tmpStartTime: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfStartTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmp_3)
          val _tmpDoneTime: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfDoneTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmp_4)
          val _tmpDueDate: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_cursorIndexOfDueDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmp_5)
          val _tmpVacaId: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_cursorIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
          }
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.fromCodeTaskType(_tmp_6)
          val _tmpStatus: TaskStatus
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_cursorIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.fromCodeTaskStatus(_tmp_7)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_cursorIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmp_8: Int?
          if (_stmt.isNull(_cursorIndexOfSpecies)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          }
          if (_tmp_8 == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.fromCodeSpecies(_tmp_8)
          }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_cursorIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          _tmp = Task(_tmpId, _tmpDirtyStatus, _tmpCreationTime, _tmpStartTime, _tmpDoneTime,
              _tmpDueDate, _tmpVacaId, _tmpEventId, _tmpEventGroupId, _tmpTaskType, _tmpStatus,
              _tmpRequiredById, _tmpSpecies, _tmpLastSentError, _tmpExploitationId)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_cursorIndexOfId)
          // getValue throws when the key is absent, but the first pass put every returned id into
          // the map, so the key is always present here.
          _tmpRequiredBy = _collectionRequiredBy.getValue(_tmpKey_2)
          val _tmpVaca: VacaWithMother?
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey != null) {
            _tmpVaca = _collectionVacas.get(_tmpKey)
          } else {
            _tmpVaca = null
          }
          return TaskWithRequirements(_tmp, _tmpRequiredBy, _tmpVaca)
        } else {
          // No row for the id: error throws an IllegalStateException, which observeTaskById passes
          // on to its collector.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.zalvitro.`data`.room.models.TaskData'.")
        }
      } finally {
        _stmt.close()
      }
    }

        // Same query shape as loadTaskBundle, used by a second DAO query.
        private fun loadTaskBundleCopy(
      sql: String,
      bindValue: String,
      dao: TaskDaoImpl,
      connection: SQLiteConnection,
    ): TaskWithRequirements? {
      // Reads the same way as loadTaskBundle, for getTaskById, except in the empty case, where no
      // row gives null.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bindValue)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        // mutableMapOf also keeps insertion order, like the LinkedHashMap in loadTaskBundle.
        val _collectionRequiredBy: MutableMap<String, MutableList<Task>> = mutableMapOf()
        val _collectionVacas: MutableMap<String, VacaWithMother?> = mutableMapOf()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_cursorIndexOfId)
          if (_key !in _collectionRequiredBy) {
            _collectionRequiredBy.put(_key, ArrayList())
          }
          val _key_1: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_key_1 != null) {
            _collectionVacas.put(_key_1, null)
          }
        }
        _stmt.reset()
        // The requirement list for the id starts empty and is filled by loadTasksByRequiredBy; an
        // id that no task points to keeps the empty list.
        dao.loadTasksByRequiredBy(connection, _collectionRequiredBy)
        dao.loadVacas2(connection, _collectionVacas)
        val _tmp: Task
        val _tmpRequiredBy: MutableList<Task>
        // Only the first row becomes the result. An empty result gives null.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmp_2
          }
          val _tmpStartTime: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfStartTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmp_3)
          val _tmpDoneTime: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfDoneTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmp_4)
          val _tmpDueDate: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_cursorIndexOfDueDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmp_5)
          val _tmpVacaId: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_cursorIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
          }
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.fromCodeTaskType(_tmp_6)
          val _tmpStatus: TaskStatus
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_cursorIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.fromCodeTaskStatus(_tmp_7)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_cursorIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmp_8: Int?
          if (_stmt.isNull(_cursorIndexOfSpecies)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          }
          if (_tmp_8 == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.fromCodeSpecies(_tmp_8)
          }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_cursorIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          _tmp = Task(_tmpId, _tmpDirtyStatus, _tmpCreationTime, _tmpStartTime, _tmpDoneTime,
              _tmpDueDate, _tmpVacaId, _tmpEventId, _tmpEventGroupId, _tmpTaskType, _tmpStatus,
              _tmpRequiredById, _tmpSpecies, _tmpLastSentError, _tmpExploitationId)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_cursorIndexOfId)
          // The list placed during the first pass, which now holds the required tasks, becomes the
          // second value of the TaskWithRequirements.
          _tmpRequiredBy = _collectionRequiredBy.getValue(_tmpKey_2)
          val _tmpVaca: VacaWithMother?
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey != null) {
            _tmpVaca = _collectionVacas.get(_tmpKey)
          } else {
            _tmpVaca = null
          }
          return TaskWithRequirements(_tmp, _tmpRequiredBy, _tmpVaca)
        } else {
          // getTaskById returns this null to its caller.
          return null
        }
      } finally {
        _stmt.close()
      }
    }

        // Reads all tasks matching the bound text argument and the given status.
        private fun loadTasksByStatus(
      sql: String,
      bindValue: String,
      status: TaskStatus,
      connection: SQLiteConnection,
    ): List<Task> {
      // Used by getVacaTasksWithStatus. Binds the text value at 1 and the status code from
      // ModelConverters.toCodeTaskStatus at 2, then reads every row into a Task with the fromCode
      // converters.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bindValue)
        _argIndex = 2
        // The status code goes to placeholder 2, after the text at 1, matching vacaId = ? AND
        // status = ?.
        _stmt.bindLong(_argIndex, ModelConverters.toCodeTaskStatus(status).toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _cursorIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _cursorIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _cursorIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _result: MutableList<Task> = ArrayList()
        while (_stmt.step()) {
          val _item: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreationTime = _tmp_1
          }
          val _tmpStartTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
          val _tmpDoneTime: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfDoneTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
          val _tmpDueDate: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
          val _tmpVacaId: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpVacaId = null
          } else {
            _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
          }
          val _tmpEventId: String?
          if (_stmt.isNull(_cursorIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
          }
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
          }
          val _tmpTaskType: TaskType
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
          _tmpTaskType = ModelConverters.fromCodeTaskType(_tmp_5)
          val _tmpStatus: TaskStatus
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfStatus).toInt()
          _tmpStatus = ModelConverters.fromCodeTaskStatus(_tmp_6)
          val _tmpRequiredById: String?
          if (_stmt.isNull(_cursorIndexOfRequiredById)) {
            _tmpRequiredById = null
          } else {
            _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
          }
          val _tmpSpecies: Species?
          val _tmp_7: Int?
          if (_stmt.isNull(_cursorIndexOfSpecies)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          }
          if (_tmp_7 == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.fromCodeSpecies(_tmp_7)
          }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_cursorIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          _item =
              Task(_tmpId, _tmpDirtyStatus, _tmpCreationTime, _tmpStartTime, _tmpDoneTime, _tmpDueDate,
              _tmpVacaId, _tmpEventId, _tmpEventGroupId, _tmpTaskType, _tmpStatus, _tmpRequiredById,
              _tmpSpecies, _tmpLastSentError, _tmpExploitationId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  

        /**
         * Used by getVacaTasksExcludingStatuses. Binds vacaId at 1 and each status code from 2
         * with statusToCode, then reads every row into a Task, converting the stored codes inside
         * the Task call.
         */
        private fun queryTasksByVacaAndStatuses(
            sql: String,
            vacaId: String,
            statuses: List<TaskStatus>,
            _connection: SQLiteConnection
        ): List<Task> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, vacaId)
                _argIndex = 2
                // The lambda captures and increments _argIndex, so the codes go to 2, 3 and so on,
                // in list order.
                statuses.forEach { _item: TaskStatus ->
                    _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
                val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val _result: MutableList<Task> = mutableListOf<Task>()
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    // checkNotNull throws an IllegalStateException with this message when
                    // creationTime did not parse, and after it the compiler treats creationTime as
                    // non-null.
                    checkNotNull(creationTime) { "Expected NON-NULL 'kotlin.time.Instant', but it was NULL." }
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    }
                    val startTime: Instant? = TimeConverters.parseInstant(_tmpStartTime)
                    val _tmpDoneTime: String?
                    if (_stmt.isNull(_columnIndexOfDoneTime)) {
                        _tmpDoneTime = null
                    } else {
                        _tmpDoneTime = _stmt.getText(_columnIndexOfDoneTime)
                    }
                    val doneTime: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
                    val _tmpDueDate: String?
                    if (_stmt.isNull(_columnIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getText(_columnIndexOfDueDate)
                    }
                    val dueDate: Instant? = TimeConverters.parseInstant(_tmpDueDate)
                    val _tmpVacaId: String?
                    if (_stmt.isNull(_columnIndexOfVacaId)) {
                        _tmpVacaId = null
                    } else {
                        _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    }
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpTaskType: Int
                    _tmpTaskType = _stmt.getLong(_columnIndexOfTaskType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpRequiredById: String?
                    if (_stmt.isNull(_columnIndexOfRequiredById)) {
                        _tmpRequiredById = null
                    } else {
                        _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                    }
                    val _tmpSpecies: Int?
                    if (_stmt.isNull(_columnIndexOfSpecies)) {
                        _tmpSpecies = null
                    } else {
                        _tmpSpecies = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    }
                    val _tmpLastSentError: String?
                    if (_stmt.isNull(_columnIndexOfLastSentError)) {
                        _tmpLastSentError = null
                    } else {
                        _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    // Type, status and species stay raw integers until here. codeToTaskType,
                    // codeToStatus and codeToSpecies convert them, and species stays null for a
                    // NULL column.
                    _item_1 =
                        Task(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            creationTime = creationTime,
                            startTime = startTime,
                            doneTime = doneTime,
                            dueDate = dueDate,
                            vacaId = _tmpVacaId,
                            eventId = _tmpEventId,
                            eventGroupId = _tmpEventGroupId,
                            taskType = ModelConverters.codeToTaskType(_tmpTaskType),
                            status = ModelConverters.codeToStatus(_tmpStatus),
                            requiredById = _tmpRequiredById,
                            species = _tmpSpecies?.let { ModelConverters.codeToSpecies(it) },
                            lastSentError = _tmpLastSentError,
                            exploitationId = _tmpExploitationId,
                        )
                    _result.add(_item_1)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Used by getTasksWithStatusesAndTypes. Binds the status codes from 1 and the type codes
         * from 1 + statusCount, then reads every row into a Task.
         */
        private fun queryTasksByStatusesAndTypes(
            sql: String,
            statuses: List<TaskStatus>,
            statusCount: Int,
            types: List<TaskType>,
            _connection: SQLiteConnection
        ): List<Task> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // Status codes from statusToCode fill placeholders 1 to statusCount.
                statuses.forEach { _item: TaskStatus ->
                    _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                    _argIndex++
                }
                // Type arguments follow the status arguments.
                _argIndex = 1 + statusCount
                types.forEach { _item: TaskType ->
                    _stmt.bindLong(_argIndex, ModelConverters.taskTypeToCode(_item).toLong())
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
                val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val _result: MutableList<Task> = mutableListOf<Task>()
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    // Same non-null rule for creationTime as in the other readers: a NULL or
                    // unparsable value throws and ends the read.
                    checkNotNull(creationTime) { "Expected NON-NULL 'kotlin.time.Instant', but it was NULL." }
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    }
                    val startTime: Instant? = TimeConverters.parseInstant(_tmpStartTime)
                    val _tmpDoneTime: String?
                    if (_stmt.isNull(_columnIndexOfDoneTime)) {
                        _tmpDoneTime = null
                    } else {
                        _tmpDoneTime = _stmt.getText(_columnIndexOfDoneTime)
                    }
                    val doneTime: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
                    val _tmpDueDate: String?
                    if (_stmt.isNull(_columnIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getText(_columnIndexOfDueDate)
                    }
                    val dueDate: Instant? = TimeConverters.parseInstant(_tmpDueDate)
                    val _tmpVacaId: String?
                    if (_stmt.isNull(_columnIndexOfVacaId)) {
                        _tmpVacaId = null
                    } else {
                        _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    }
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpTaskType: Int
                    _tmpTaskType = _stmt.getLong(_columnIndexOfTaskType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpRequiredById: String?
                    if (_stmt.isNull(_columnIndexOfRequiredById)) {
                        _tmpRequiredById = null
                    } else {
                        _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                    }
                    val _tmpSpecies: Int?
                    if (_stmt.isNull(_columnIndexOfSpecies)) {
                        _tmpSpecies = null
                    } else {
                        _tmpSpecies = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    }
                    val _tmpLastSentError: String?
                    if (_stmt.isNull(_columnIndexOfLastSentError)) {
                        _tmpLastSentError = null
                    } else {
                        _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _item_1 =
                        Task(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            creationTime = creationTime,
                            startTime = startTime,
                            doneTime = doneTime,
                            dueDate = dueDate,
                            vacaId = _tmpVacaId,
                            eventId = _tmpEventId,
                            eventGroupId = _tmpEventGroupId,
                            taskType = ModelConverters.codeToTaskType(_tmpTaskType),
                            status = ModelConverters.codeToStatus(_tmpStatus),
                            requiredById = _tmpRequiredById,
                            species = _tmpSpecies?.let { ModelConverters.codeToSpecies(it) },
                            lastSentError = _tmpLastSentError,
                            exploitationId = _tmpExploitationId,
                        )
                    _result.add(_item_1)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Used by observeTasksWithStatusesAndTypes. The binding and row reading are the same as in
         * queryTasksByStatusesAndTypes, and the flow runs it again when TasksTask changes.
         */
        private fun queryTasksForStatusesAndTypes(
            sql: String,
            statuses: List<TaskStatus>,
            statusCount: Int,
            types: List<TaskType>,
            _connection: SQLiteConnection
        ): List<Task> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                statuses.forEach { _item: TaskStatus ->
                    _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                    _argIndex++
                }
                // Type arguments follow the status arguments.
                _argIndex = 1 + statusCount
                // The types use taskTypeToCode. Example: with two statuses, types [t1, t2] go to
                // placeholders 3 and 4.
                types.forEach { _item: TaskType ->
                    _stmt.bindLong(_argIndex, ModelConverters.taskTypeToCode(_item).toLong())
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
                val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val _result: MutableList<Task> = mutableListOf<Task>()
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    checkNotNull(creationTime) { "Expected NON-NULL 'kotlin.time.Instant', but it was NULL." }
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    }
                    val startTime: Instant? = TimeConverters.parseInstant(_tmpStartTime)
                    val _tmpDoneTime: String?
                    if (_stmt.isNull(_columnIndexOfDoneTime)) {
                        _tmpDoneTime = null
                    } else {
                        _tmpDoneTime = _stmt.getText(_columnIndexOfDoneTime)
                    }
                    val doneTime: Instant? = TimeConverters.parseInstant(_tmpDoneTime)
                    val _tmpDueDate: String?
                    if (_stmt.isNull(_columnIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getText(_columnIndexOfDueDate)
                    }
                    val dueDate: Instant? = TimeConverters.parseInstant(_tmpDueDate)
                    val _tmpVacaId: String?
                    if (_stmt.isNull(_columnIndexOfVacaId)) {
                        _tmpVacaId = null
                    } else {
                        _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    }
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpTaskType: Int
                    _tmpTaskType = _stmt.getLong(_columnIndexOfTaskType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpRequiredById: String?
                    if (_stmt.isNull(_columnIndexOfRequiredById)) {
                        _tmpRequiredById = null
                    } else {
                        _tmpRequiredById = _stmt.getText(_columnIndexOfRequiredById)
                    }
                    val _tmpSpecies: Int?
                    if (_stmt.isNull(_columnIndexOfSpecies)) {
                        _tmpSpecies = null
                    } else {
                        _tmpSpecies = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    }
                    val _tmpLastSentError: String?
                    if (_stmt.isNull(_columnIndexOfLastSentError)) {
                        _tmpLastSentError = null
                    } else {
                        _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _item_1 =
                        Task(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            creationTime = creationTime,
                            startTime = startTime,
                            doneTime = doneTime,
                            dueDate = dueDate,
                            vacaId = _tmpVacaId,
                            eventId = _tmpEventId,
                            eventGroupId = _tmpEventGroupId,
                            taskType = ModelConverters.codeToTaskType(_tmpTaskType),
                            status = ModelConverters.codeToStatus(_tmpStatus),
                            requiredById = _tmpRequiredById,
                            species = _tmpSpecies?.let { ModelConverters.codeToSpecies(it) },
                            lastSentError = _tmpLastSentError,
                            exploitationId = _tmpExploitationId,
                        )
                    _result.add(_item_1)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Used by countTasksWithStatusesAndTypes. Binds the statuses, then the types, and returns
         * column 0 of the first row as the count.
         */
        private fun countTasksByStatusesAndTypes(
            sql: String,
            statuses: List<TaskStatus>,
            statusCount: Int,
            types: List<TaskType>,
            _connection: SQLiteConnection
        ): Int {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                statuses.forEach { _item: TaskStatus ->
                    _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                    _argIndex++
                }
                // Type arguments follow the status arguments.
                _argIndex = 1 + statusCount
                types.forEach { _item: TaskType ->
                    _stmt.bindLong(_argIndex, ModelConverters.taskTypeToCode(_item).toLong())
                    _argIndex++
                }
                val _result: Int
                // COUNT(*) yields one row even when nothing matches, so the 0 fallback applies
                // only if no row comes back at all.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    

    /**
     * Used by observeCountTasksWithStatusesAndTypes. Binds the same way as
     * countTasksByStatusesAndTypes and returns column 0 of the first row, or 0 when there is no
     * row.
     */
    private fun countByStatusAndType(
      sql: String,
      status: List<TaskStatus>,
      statusCount: Int,
      types: List<TaskType>,
      connection: SQLiteConnection,
    ): Int {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item: TaskStatus in status) {
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        // The type codes start at 1 + statusCount. The block below always runs, because its
        // condition is the constant true.
        var _argStart: Int = 1 + statusCount
        if (true) {
          var _argIndex_1: Int = _argStart
          for (_item_1: TaskType in types) {
            _stmt.bindLong(_argIndex_1, ModelConverters.taskTypeToCode(_item_1).toLong())
            _argIndex_1++
          }
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by observeCountTasksWithStatuses. Binds each status code from 1 and returns column 0 of
     * the first row, or 0 when there is none.
     */
    private fun countByStatus(
      sql: String,
      status: List<TaskStatus>,
      connection: SQLiteConnection,
    ): Int {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item: TaskStatus in status) {
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        val _result: Int
        // COUNT(*) returns one row, so this branch reads the count whenever the statement yields
        // its result.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by observeNextTaskWithStatusesAndTypes. Binds the status codes from 1 and the type
     * codes from 1 + statusCount, then reads at most one row into a Task, giving null when none
     * matches.
     */
    private fun findFirstTask(
      sql: String,
      status: List<TaskStatus>,
      statusCount: Int,
      types: List<TaskType>,
      connection: SQLiteConnection,
    ): Task? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item: TaskStatus in status) {
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        // Example: three statuses put the first type at placeholder 4.
        var _argStart: Int = 1 + statusCount
        if (true) {
          var _argIndex_1: Int = _argStart
          for (_item_1: TaskType in types) {
            _stmt.bindLong(_argIndex_1, ModelConverters.taskTypeToCode(_item_1).toLong())
            _argIndex_1++
          }
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        // A single step: the SQL ends in LIMIT 1, so no second row can come back.
        val _result: Task?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreationTime)
          }
          // The elvis with error throws when creationTime is NULL or does not parse, as in the
          // other readers.
          _tmpCreationTime = TimeConverters.parseInstant(_tmp)
              ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpStartTime: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmp_1)
          val _tmpDoneTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDoneTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmp_2)
          val _tmpDueDate: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmp_3)
          val _tmpVacaId: String?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVacaId)
          }
          _tmpVacaId = _tmp_4
          val _tmpEventId: String?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfEventId)
          }
          _tmpEventId = _tmp_5
          val _tmpEventGroupId: String?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfEventGroupId)
          }
          _tmpEventGroupId = _tmp_6
          val _tmpTaskType: TaskType
          _tmpTaskType = ModelConverters.codeToTaskType(_stmt.getLong(_columnIndexOfTaskType).toInt())
          val _tmpStatus: TaskStatus
          _tmpStatus = ModelConverters.codeToTaskStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
          val _tmpRequiredById: String?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRequiredById)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRequiredById)
          }
          _tmpRequiredById = _tmp_7
          val _tmpSpecies: Species?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp_8?.let { ModelConverters.codeToSpecies(it) }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_columnIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfExploitationId)
          }
          _tmpExploitationId = _tmp_9
          _result =
              Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId,)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by getTasksByEventGroup. Binds the text at placeholder 1 and reads every row into a
     * Task; an empty result gives an empty list.
     */
    private fun queryTasksByText(
      sql: String,
      text: String,
      connection: SQLiteConnection,
    ): List<Task> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // The text fills placeholder 1, the only placeholder in the SQL that getTasksByEventGroup
        // passes.
        _stmt.bindText(_argIndex, text)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfDoneTime: Int = getColumnIndexOrThrow(_stmt, "doneTime")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRequiredById: Int = getColumnIndexOrThrow(_stmt, "requiredById")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfLastSentError: Int = getColumnIndexOrThrow(_stmt, "lastSentError")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _result: MutableList<Task> = mutableListOf()
        while (_stmt.step()) {
          val _item: Task
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreationTime)
          }
          _tmpCreationTime = TimeConverters.parseInstant(_tmp)
              ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpStartTime: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStartTime)
          }
          _tmpStartTime = TimeConverters.parseInstant(_tmp_1)
          val _tmpDoneTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDoneTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDoneTime)
          }
          _tmpDoneTime = TimeConverters.parseInstant(_tmp_2)
          val _tmpDueDate: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDueDate)
          }
          _tmpDueDate = TimeConverters.parseInstant(_tmp_3)
          val _tmpVacaId: String?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVacaId)
          }
          _tmpVacaId = _tmp_4
          val _tmpEventId: String?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfEventId)
          }
          _tmpEventId = _tmp_5
          val _tmpEventGroupId: String?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfEventGroupId)
          }
          _tmpEventGroupId = _tmp_6
          val _tmpTaskType: TaskType
          _tmpTaskType = ModelConverters.codeToTaskType(_stmt.getLong(_columnIndexOfTaskType).toInt())
          val _tmpStatus: TaskStatus
          _tmpStatus = ModelConverters.codeToTaskStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
          val _tmpRequiredById: String?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRequiredById)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRequiredById)
          }
          _tmpRequiredById = _tmp_7
          val _tmpSpecies: Species?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp_8?.let { ModelConverters.codeToSpecies(it) }
          val _tmpLastSentError: String?
          if (_stmt.isNull(_columnIndexOfLastSentError)) {
            _tmpLastSentError = null
          } else {
            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
          }
          val _tmpExploitationId: String?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfExploitationId)
          }
          _tmpExploitationId = _tmp_9
          _item =
              Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId,)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by deleteByIds. Binds each text to placeholders 1 to n and steps once. Nothing is read
     * back, so the number of deleted rows is not reported.
     */
    private fun executeWithTexts(
      sql: String,
      texts: List<String>,
      connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in texts) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs a DELETE to completion, since such a statement returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Forwards to fetchVacaMap on the given instance, so code in the companion reaches the private
     * loader through an explicit receiver.
     */
    private fun fetchVacas(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: MutableMap<String, Vaca?>,
    ) = _this.fetchVacaMap(_connection, map)

    /**
     * Forwards to fetchRaceMap on the given instance, with the same map-filling rules.
     */
    private fun fetchRaces(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: MutableMap<String, Race?>,
    ) = _this.fetchRaceMap(_connection, map)

    /**
     * Forwards to loadVacas2 on the given instance; the map's null values become VacaWithMother
     * where a Vaca row exists.
     */
    private fun fetchVacas2(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: MutableMap<String, VacaWithMother?>,
    ) = _this.loadVacas2(_connection, map)

    /**
     * Forwards to loadEventGroups on the given instance; keys with no EventGroup row keep null.
     */
    private fun fetchEventGroups(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: MutableMap<String, EventGroup?>,
    ) = _this.loadEventGroups(_connection, map)

    /**
     * Forwards to loadTasksByRequiredBy on the given instance; each key must already hold a list
     * for rows to be added.
     */
    private fun fetchTasksByRequiredBy(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: MutableMap<String, MutableList<Task>>,
    ) = _this.loadTasksByRequiredBy(_connection, map)

  
    }
}

