package net.zalvitro.data.room.task

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.TaskWithCount
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

// The private helpers run raw SQLite queries and turn the rows into tasks, texts and
// tasks with their requirement count, vaca and event group.
@Suppress(names = ["ClassName", "LocalVariableName", "RedundantExplicitType", "UNCHECKED_CAST"])
public class TaskDaoImpl : TaskDao {
  public companion object {
    /**
     * The converters are called directly as static helpers, so no converter instances are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Runs a query that has one integer parameter and maps every row to a Task. An empty result
     * gives an empty list.
     */
    private fun queryTasks(_sql: String, value: Int, _connection: SQLiteConnection): List<Task> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single value always goes to placeholder 1, so the SQL needs at least that
        // placeholder.
        _stmt.bindLong(1, value.toLong())
        // Column positions are resolved by name once, before stepping. A missing column throws
        // here, so the select list can change order but not names.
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
          // The flag is stored as an integer column and narrowed to Int. Larger stored values
          // would wrap.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCreationTime_tmp: String?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmpCreationTime_tmp = null
          } else {
            _tmpCreationTime_tmp = _stmt.getText(_columnIndexOfCreationTime)
          }
          // A null or unparseable creationTime aborts the whole query with an error rather than
          // skipping the row. The finally block still closes the statement.
          val _tmpCreationTime: Instant
          val _tmpParsedCreationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime_tmp)
          if (_tmpParsedCreationTime == null) {
            // Only creationTime is required. The start, done and due times below stay null when
            // they are absent or cannot be parsed.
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
          // Species is optional. A null column never reaches the converter, while any non-null
          // code is always passed to it.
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
          // The arguments are positional and must follow the Task constructor's parameter order.
          _item = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds each string in order to placeholders 1, 2, 3 and so on, and returns the first column
     * of every row. The SQL must have exactly as many placeholders as there are values; an empty
     * list binds nothing.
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
          // Only column 0 is read, so the query must select the wanted text first.
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binding and reading follow the same rules as queryTexts: values fill placeholders from 1 in
     * list order, and only column 0 of each row is returned.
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
     * For queries that take no parameters. It returns column 0 of every row, or an empty list when
     * no row matches.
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
     * Maps rows to tasks together with their requirement count, vaca and event group. The related
     * records are gathered in one batch per kind rather than looked up one row at a time.
     */
    private fun queryTasksWithCounts(
      _sql: String,
      statuses: List<TaskStatus>,
      dao: TaskDaoImpl,
      _connection: SQLiteConnection,
    ): List<TaskWithCount> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each status is stored as its integer code, bound from placeholder 1 in list order.
        // Duplicate statuses are bound twice and take two placeholders.
        var _argIndex: Int = 1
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
        // Beyond the task columns, the query must also return a requirementCount column. If it is
        // missing, this throws before any row is read.
        val _columnIndexOfRequirementCount: Int = getColumnIndexOrThrow(_stmt, "requirementCount")
        // Each key is stored with a null placeholder. A LinkedHashMap keeps one entry per distinct
        // id in first-seen order, so a vaca or event group shared by many tasks is loaded once.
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
        // Rewinding here lets the same prepared statement run a second time after the relations
        // are loaded. SQLite's reset does not clear bindings, so the statuses bound above still
        // apply and the second pass sees the same rows.
        _stmt.reset()
        // The companion object has no instance of its own, so the relation loaders are called on
        // the passed dao. They fill the placeholder values in the two maps before any row is
        // turned into a result.
        dao.loadVacas(_connection, _vacaMap)
        dao.loadEventGroups(_connection, _eventGroupMap)
        val _result: MutableList<TaskWithCount> = mutableListOf()
        while (_stmt.step()) {
          val _tmpRequirementCount: Int
          // The count is read as a Long and narrowed to Int. Values outside the Int range wrap
          // instead of failing.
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
          // The vaca and event group ids are read again here as map keys. The Task above already
          // holds them, but these reads must match how the first pass built the keys.
          val _tmpVacaKey: String?
          if (_stmt.isNull(_columnIndexOfVacaId)) {
            _tmpVacaKey = null
          } else {
            _tmpVacaKey = _stmt.getText(_columnIndexOfVacaId)
          }
          val _tmpVaca: VacaWithMother?
          if (_tmpVacaKey != null) {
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
            _tmpEventGroup = _eventGroupMap.get(_tmpEventGroupKey)
          } else {
            _tmpEventGroup = null
          }
          _result.add(TaskWithCount(_tmpTask, _tmpRequirementCount, _tmpVaca, _tmpEventGroup))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
