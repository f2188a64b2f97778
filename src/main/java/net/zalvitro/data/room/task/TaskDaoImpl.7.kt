package net.zalvitro.data.room.task

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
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

@OptIn(ExperimentalTime::class)
public class TaskDaoImpl : TaskDao {
  public companion object {
    /**
     * Returns an empty list, so this DAO lists no other classes as dependencies.
     */
    public fun dependencies(): List<KClass<*>> = emptyList()

    /**
     * Runs sql with status codes, task type codes and the filter text bound in that order. It
     * returns one TaskWithCount per result row, in cursor order. An empty list binds nothing, so
     * the sql must carry exactly as many list placeholders as the lists hold.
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
          _stmt.bindLong(_argIndex, ModelConverters.taskStatusToCode(_item).toLong())
          _argIndex++
        }
        // Type codes start right after the status codes, so statusCount must equal statuses.size;
        // a larger count leaves unbound gaps, and a smaller one lets type codes overwrite status
        // slots.
        _argIndex = 1 + statusCount
        for (_item_1 in types) {
          _stmt.bindLong(_argIndex, ModelConverters.taskTypeToCode(_item_1).toLong())
          _argIndex++
        }
        // The same filter text fills the three placeholders after the lists.
        _argIndex = 1 + statusCount + typeCount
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
        _argIndex = 3 + statusCount + typeCount
        if (filterText == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterText)
        }
        // Columns are found by name, so the sql may list them in any order. Each name must still
        // be in the result, or getColumnIndexOrThrow throws before any row is read.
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
        // Keys start mapped to null, and a repeated id overwrites the same entry, so each related
        // id is passed on once. A key still mapped to null after loading gives a null vaca or
        // eventGroup on that row.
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
        // After the reset, the second loop steps from the first row again, and the bound values
        // stay in place, so nothing is bound twice.
        _stmt.reset()
        // Both loaders run between the passes, so each one gets every distinct key at once instead
        // of being called per row.
        dao.loadVacas2(connection, _mapVaca)
        dao.loadEventGroups(connection, _mapEvent)
        val _result = mutableListOf<TaskWithCount>()
        while (_stmt.step()) {
          val _item: TaskWithCount
          val _tmpRequirementCount: Int
          // toInt keeps only the low 32 bits of the stored long.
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
          // creationTime must yield an Instant. A null column, or parseInstant returning null,
          // throws IllegalStateException, which drops the whole list; finally still closes the
          // statement.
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
          // A null species column stays null, so codeToSpecies only ever receives a stored code.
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
          // The key is the same vacaId already read for the task; its map entry holds whatever
          // loadVacas2 stored for it.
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
          _item = TaskWithCount(task = _tmpTask, requirementCount = _tmpRequirementCount, vaca = _tmpVaca, eventGroup = _tmpEventGroup)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement on a normal return and on any throw from
        // binding, column lookup or conversion.
        _stmt.close()
      }
    }

    /**
     * Same two-pass read as queryTasksFiltered, but only status codes are bound, one per slot
     * starting at 1, with no type or filter slots.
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
        // The reset lets the second loop rerun the rows with the status bindings kept; the loaders
        // then see every distinct vaca and event group key.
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
          // A null creationTime throws here too, aborting the whole list.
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
          _item = TaskWithCount(task = _tmpTask, requirementCount = _tmpRequirementCount, vaca = _tmpVaca, eventGroup = _tmpEventGroup)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
