package net.zalvitro.data.room.task

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

// Room DAO implementation for tasks.
public class TaskDaoImpl : TaskDao {
  public companion object {
    /**
     * This DAO declares no dependencies; the list is always empty.
     */
    public fun dependencies(): List<KClass<*>> = emptyList()

        // Reads a single task by the bound id, together with the tasks it requires and its vaca.
        private fun loadTaskBundle(
      sql: String,
      bindValue: String,
      dao: TaskDaoImpl,
      connection: SQLiteConnection,
    ): TaskWithRequirements {
      // The statement is closed in the finally block on every path, including the error() throws
      // below.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bindValue)
        // Each lookup throws if the query result has no column of exactly this name, so the SQL
        // must select all fifteen task columns under these names.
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
        // These maps are filled in the first pass. Every row id gets an empty list and every
        // non-null vaca id gets a null slot, both to be populated by the relation loaders.
        val _collectionRequiredBy: MutableMap<String, MutableList<Task>> = LinkedHashMap()
        val _collectionVacas: MutableMap<String, VacaWithMother?> = LinkedHashMap()
        // This first pass only gathers keys. The row itself is read later, after the related tasks
        // and vacas have been loaded.
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_cursorIndexOfId)
          if (_key !in _collectionRequiredBy) {
            // Seeding an empty list for every id lets getValue below succeed for a task with no
            // required tasks. Such a task gets an empty list, not an exception.
            _collectionRequiredBy.put(_key, ArrayList())
          }
          val _key_1: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getText(_cursorIndexOfVacaId)
          }
          // A row with a NULL vacaId adds no key, so no vaca is looked up for it. A repeated vaca
          // id only overwrites the same null slot.
          if (_key_1 != null) {
            _collectionVacas.put(_key_1, null)
          }
        }
        // reset() rewinds the statement and keeps its bindings, so the next step() starts again
        // from the first row.
        _stmt.reset()
        // Both loaders must run before the second pass, because the result reads the lists and
        // slots they fill.
        dao.loadTasksByRequiredBy(connection, _collectionRequiredBy)
        dao.loadVacas2(connection, _collectionVacas)
        val _tmp: Task
        val _tmpRequiredBy: MutableList<Task>
        // Only the first row becomes the result. Any further rows only contributed keys in the
        // first pass.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          // toInt() keeps the low 32 bits of the stored Long, so an out-of-range value wraps. For
          // example, 4294967297 becomes 1. The same applies to the taskType, status and species
          // codes.
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCreationTime: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfCreationTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfCreationTime)
          }
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          // creationTime is required. A NULL column, or any text for which parseInstant gives
          // null, ends the read with an error.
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
          // A NULL species column yields a null Species without calling the converter.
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
          // getValue cannot miss here, because the first pass seeded a list for every id the query
          // returns.
          _tmpRequiredBy = _collectionRequiredBy.getValue(_tmpKey_2)
          val _tmpVaca: VacaWithMother?
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          // If loadVacas2 left the slot null, get() returns null. A task whose vaca was not found
          // then gets a null vaca, not an error.
          if (_tmpKey != null) {
            _tmpVaca = _collectionVacas.get(_tmpKey)
          } else {
            _tmpVaca = null
          }
          return TaskWithRequirements(_tmp, _tmpRequiredBy, _tmpVaca)
        } else {
          // An empty result, such as no row matching the bound value, throws here instead of
          // returning null.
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
    ): TaskWithRequirements {
      // This method follows the same two-pass sequence as loadTaskBundle. The statement is closed
      // in the finally block on every path.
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
        // mutableMapOf also keeps insertion order, matching the LinkedHashMap used in
        // loadTaskBundle.
        val _collectionRequiredBy: MutableMap<String, MutableList<Task>> = mutableMapOf()
        val _collectionVacas: MutableMap<String, VacaWithMother?> = mutableMapOf()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_cursorIndexOfId)
          if (_key !in _collectionRequiredBy) {
            // Every id is seeded here so that the getValue call in the second pass cannot miss.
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
        // Rewind so the second step() re-reads the first row after both relation maps have been
        // filled.
        _stmt.reset()
        // The loaders must finish before the row is read, since the result takes its list and vaca
        // from these maps.
        dao.loadTasksByRequiredBy(connection, _collectionRequiredBy)
        dao.loadVacas2(connection, _collectionVacas)
        val _tmp: Task
        val _tmpRequiredBy: MutableList<Task>
        // Only the first row becomes the result. An empty result falls through to error().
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
          // The read stops whenever parseInstant gives null for creationTime, including when the
          // column is NULL.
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
          _tmpRequiredBy = _collectionRequiredBy.getValue(_tmpKey_2)
          val _tmpVaca: VacaWithMother?
          val _tmpKey: String?
          if (_stmt.isNull(_cursorIndexOfVacaId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
          }
          if (_tmpKey != null) {
            // A slot left null by loadVacas2 gives a null vaca.
            _tmpVaca = _collectionVacas.get(_tmpKey)
          } else {
            _tmpVaca = null
          }
          return TaskWithRequirements(_tmp, _tmpRequiredBy, _tmpVaca)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.zalvitro.`data`.room.models.TaskData'.")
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
      // The statement is closed in the finally block, even when a row fails to convert.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bindValue)
        // Placeholders are positional, so the SQL must take the text value first and the status
        // second.
        _argIndex = 2
        // The status is bound as its numeric code, the same form that fromCodeTaskStatus reads
        // back from the status column.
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
        // A query with no matching rows returns an empty list, not an error.
        val _result: MutableList<Task> = ArrayList()
        // This is a single pass with no relation loading; each row becomes a plain Task.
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
          // One row with a null creationTime aborts the whole read, and the tasks already
          // collected are discarded.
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
          // Rows are added in the order the query returns them.
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
