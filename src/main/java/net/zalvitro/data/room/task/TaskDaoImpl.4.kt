package net.zalvitro.data.room.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TaskDaoImpl(
  __db: RoomDatabase,
) : TaskDao {
  private val __insertAdapterOfTask_TasksTask: EntityInsertAdapter<Task>

  private val __deleteAdapterOfTask: EntityDeleteOrUpdateAdapter<Task>

  private val __updateAdapterOfTask: EntityDeleteOrUpdateAdapter<Task>

  init {
    this.__insertAdapterOfTask_TasksTask = object : EntityInsertAdapter<Task>() {
      // The column list order fixes the bind indices 1 to 15 used below. A plain INSERT aborts on
      // a duplicate id, so inserting an existing task fails instead of replacing it.
      protected override fun createQuery(): String =
          "INSERT INTO `TasksTask` (`id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, TimeConverters.toStoredString(entity.creationTime))
        statement.bindText(4, TimeConverters.toStoredString(entity.startTime))
        statement.bindText(5, TimeConverters.toStoredString(entity.doneTime))
        statement.bindText(6, TimeConverters.toStoredString(entity.dueDate))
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
        // taskType and status are stored as integer codes from ModelConverters and read back with
        // toTaskType and toTaskStatus. The code for each value must stay the same, or existing
        // rows would map to different values.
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
          // A null species is stored as SQL NULL rather than as a converter code, and reading NULL
          // gives null again.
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
    // Rows are matched by id only, so the other fields of the passed task do not affect which row
    // is deleted.
    this.__deleteAdapterOfTask = object : EntityDeleteOrUpdateAdapter<Task>() {
      protected override fun createQuery(): String = "DELETE FROM `TasksTask` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfTask = object : EntityDeleteOrUpdateAdapter<Task>() {
      // UPDATE OR ABORT: if a constraint fails, this statement's changes are undone and an error
      // is raised. The row is found by id (parameter 16). If no row has that id, nothing changes
      // and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TasksTask` SET `id` = ?,`dirtyStatus` = ?,`creationTime` = ?,`startTime` = ?,`doneTime` = ?,`dueDate` = ?,`vacaId` = ?,`eventId` = ?,`eventGroupId` = ?,`taskType` = ?,`status` = ?,`requiredById` = ?,`species` = ?,`lastSentError` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, TimeConverters.toStoredString(entity.creationTime))
        statement.bindText(4, TimeConverters.toStoredString(entity.startTime))
        statement.bindText(5, TimeConverters.toStoredString(entity.doneTime))
        statement.bindText(6, TimeConverters.toStoredString(entity.dueDate))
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
        // The WHERE id is bound to the same value as SET id (parameter 1), so this adapter can
        // never change a task's id.
        statement.bindText(16, entity.id)
      }
    }
  }

  // Fills each list of the map with the tasks whose requiredById is that list's key.
  private fun loadTasksByRequiredBy(_connection: SQLiteConnection, _map: MutableMap<String,
      MutableList<Task>>) {
    // With no keys there is nothing to look up, so no statement is prepared.
    if (_map.isEmpty()) {
      return
    }
    // SQLite's default limit on bound parameters is 999, so larger maps are split into chunks of
    // at most 999 keys and each chunk is loaded by a recursive call. For example, 2500 keys run as
    // three queries of 999, 999 and 502 placeholders.
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _mapView ->
        loadTasksByRequiredBy(_connection, _mapView)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId` FROM `TasksTask` WHERE `requiredById` IN (")
    val _inputSize: Int = _map.size
    // One placeholder per key, so the count must equal the number of keys bound below. For
    // example, three keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indices start at 1. Keys are bound in the map's iteration order, which only
    // has to cover every placeholder once.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no requiredById column, the lists are left unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "requiredById")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions rely on the SELECT above listing the columns in exactly this order.
      // Reordering that column list without updating these indices would read the wrong fields.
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
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // Rows with a NULL requiredById belong to no key and are skipped.
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<Task>? = _map[_tmpKey]
          // A row whose key is not in the map is ignored rather than creating a new list.
          if (_tmpRelation != null) {
            val _item_1: Task
            val _tmpId: String
            _tmpId = _stmt.getText(_cursorIndexOfId)
            val _tmpDirtyStatus: Int
            // The stored integer is narrowed with toInt, which keeps only the low 32 bits. For
            // example, 4294967297 reads back as 1.
            _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
            val _tmpCreationTime: String?
            if (_stmt.isNull(_cursorIndexOfCreationTime)) {
              _tmpCreationTime = null
            } else {
              _tmpCreationTime = _stmt.getText(_cursorIndexOfCreationTime)
            }
            // creationTime is the one required timestamp. If parseInstant yields null, error()
            // throws IllegalStateException and the whole load stops. The finally block still
            // closes the statement.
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
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      // Closing in finally covers the early return for a missing column as well as any exception
      // thrown while mapping rows.
      _stmt.close()
    }
  }

  /**
   * Inserts through the adapter above, so a task whose id already exists makes this fail.
   */
  private fun insertTask(task: Task, connection: SQLiteConnection) {
    __insertAdapterOfTask_TasksTask.insert(connection, task)
  }

  private fun insertTasks(list: List<Task>, connection: SQLiteConnection) {
    __insertAdapterOfTask_TasksTask.insert(connection, list)
  }

  private fun deleteTask(task: Task, connection: SQLiteConnection) {
    __deleteAdapterOfTask.handle(connection, task)
  }

  /**
   * The whole row is overwritten from the task, including nullable fields. A null in the task
   * clears the stored value.
   */
  private fun updateTask(task: Task, connection: SQLiteConnection) {
    __updateAdapterOfTask.handle(connection, task)
  }

  private fun updateTasks(list: List<Task>, connection: SQLiteConnection) {
    __updateAdapterOfTask.handleMultiple(connection, list)
  }

  // Runs a query with one text argument and returns the first task row, or null when none.
  private fun queryTask(sql: String, argument: String, connection: SQLiteConnection): Task? {
    // The query must have exactly one parameter for the argument bound at index 1. Every column is
    // looked up by name below, so it must select all fifteen task columns.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindText(1, argument)
      // getColumnIndexOrThrow fails at this point if the query leaves out a column, before any row
      // is read.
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
        // A null creationTime throws IllegalStateException here. Nullable timestamps below simply
        // stay null.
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
        // No matching row gives null rather than an exception.
        _result = null
      }
      return _result
    } finally {
      // The statement is closed even when a column lookup or row mapping throws.
      _stmt.close()
    }
  }

  // Runs a query without arguments and returns every task row.
  private fun queryTasks(sql: String, connection: SQLiteConnection): List<Task> {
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
      // Each row builds a new Task, and the list holds them in step order.
      val _result: MutableList<Task> = ArrayList()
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
        // A row with a null creationTime stops the whole query with IllegalStateException, and no
        // partial list is returned.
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
      // Closing in finally also covers a failure partway through the rows.
      _stmt.close()
    }
  }
}
