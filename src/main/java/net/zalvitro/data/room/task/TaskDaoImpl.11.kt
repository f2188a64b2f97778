package net.zalvitro.data.room.task

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

/**
 * Stateless query helpers: each prepares its own statement on the given connection and closes it
 * in a finally block, so an error from binding, stepping or parsing never leaves a statement open.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UNUSED_PARAMETER", "DEPRECATION")
public class TaskDaoImpl(
  __db: RoomDatabase,
) : TaskDao {

  public companion object {
    /**
     * Binds the statuses first and then the types into one statement. The SQL must hold exactly
     * `statusCount` status placeholders before the type placeholders.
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
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex: Int = 1
        for (_item: TaskStatus in status) {
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item))
          _argIndex++
        }
        // The type placeholders follow directly after the status ones. With two statuses, those
        // bind ?1 and ?2 and the first type binds ?3. `statusCount` must equal `status.size`, or
        // type values overwrite status slots or leave gaps.
        var _argStart: Int = 1 + statusCount
        if (true) {
          var _argIndex_1: Int = _argStart
          for (_item_1: TaskType in types) {
            _stmt.bindLong(_argIndex_1, ModelConverters.taskTypeToCode(_item_1))
            _argIndex_1++
          }
        }
        val _result: Int
        // A count query yields one row. If no row comes back, 0 is returned instead of failing.
        if (_stmt.step()) {
          // The count is read as a Long and narrowed to Int, so a count above Int.MAX_VALUE would
          // not fit.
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
     * Same as the status-and-type count, with only the status list bound from ?1 on.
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
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item))
          _argIndex++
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
     * Maps at most one row to a Task: the first row the SQL yields, or null when there is none.
     * Placeholders follow the same status-then-type order as the count helper.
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
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item))
          _argIndex++
        }
        var _argStart: Int = 1 + statusCount
        if (true) {
          var _argIndex_1: Int = _argStart
          for (_item_1: TaskType in types) {
            _stmt.bindLong(_argIndex_1, ModelConverters.taskTypeToCode(_item_1))
            _argIndex_1++
          }
        }
        // Column positions are looked up by name once, before stepping. A result set lacking any
        // of these columns throws here rather than yielding a partial Task.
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
          // creationTime is required. A NULL column, or a value that `parseInstant` maps to null,
          // aborts the read with an error instead of building a Task.
          _tmpCreationTime = TimeConverters.parseInstant(_tmp)
              ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpStartTime: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStartTime)
          }
          // The other timestamps stay nullable, so a NULL column becomes a null Instant.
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
     * Binds the single text argument to ?1 and maps every row to a Task. No matching rows give an
     * empty list, never null.
     */
    private fun queryTasksByText(
      sql: String,
      text: String,
      connection: SQLiteConnection,
    ): List<Task> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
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
        // Each `step()` advances one row. The loop ends when the result set is exhausted.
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
          // Same rule as the single-row read: a missing or unparseable creationTime fails the
          // whole query, not just the row.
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
     * Binds the texts in list order to ?1, ?2, … and runs the statement once. The list size must
     * match the placeholder count in `sql`.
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
        // A single step is enough for a write. Any returned row is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Companion functions have no enclosing instance, so the DAO is passed in explicitly and the
     * call is forwarded to its loader.
     */
    private fun fetchVacas(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: Map<String, Any>,
    ) = _this.loadVacas(_connection, map)

    private fun fetchRaces(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: Map<String, Any>,
    ) = _this.loadRaces(_connection, map)

    private fun fetchVacas2(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: Map<String, DiffScreenState>,
    ) = _this.loadVacas2(_connection, map)

    private fun fetchEventGroups(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: Map<String, EventGroup>,
    ) = _this.loadEventGroups(_connection, map)

    private fun fetchTasksByRequiredBy(
      _this: TaskDaoImpl,
      _connection: SQLiteConnection,
      map: Map<String, List<Task>>,
    ) = _this.loadTasksByRequiredBy(_connection, map)

    /**
     * Empty because the converters used here are called directly as objects, not supplied as
     * instances.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
