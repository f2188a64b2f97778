package net.zalvitro.data.room.task

import androidx.room.RoomDatabase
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

@Suppress(names = [
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
    "DEPRECATION_ERROR",
])
/**
 * Implements TaskDao on top of the given RoomDatabase. Each query helper below prepares its own
 * statement on the connection it is passed and closes it before returning or throwing.
 */
public class TaskDaoImpl(
    __db: RoomDatabase,
) : TaskDao {
    public companion object {
        /**
         * Always returns an empty list. Nothing is added to it here.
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
            // The finally block below closes this statement. It is released on a normal return and
            // also when binding, column lookup or row conversion throws.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameters are numbered from 1. Each status binds its integer code to the
                // next placeholder, so _sql must hold exactly as many placeholders as _statuses
                // has items. For example, two statuses fill ?1 and ?2. An empty list binds
                // nothing.
                var _argIndex: Int = 1
                for (_hashKeyItem: TaskStatus in _statuses) {
                    _stmt.bindLong(_argIndex, ModelConverters.toCodeTaskStatus(_hashKeyItem).toLong())
                    _argIndex++
                }
                // Column positions are looked up once, by name, before any row is read. If the
                // result lacks any of these names, the call throws here rather than partway
                // through the rows.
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
                // Keys are the distinct non-null ids seen in the result, each mapped to null until
                // the loaders fill it. The map collapses repeats: rows with vacaIds "v1", "v1",
                // "v2" give two entries, so each vaca is looked up once.
                val _collectionVacaId: MutableMap<String, VacaWithMother?> = mutableMapOf()
                val _collectionEventGroupId: MutableMap<String, EventGroup?> = mutableMapOf()
                // This first pass only gathers relation keys. No task is built yet.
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
                // Rewinds the statement so the second pass reads the same rows again. The status
                // bindings stay in place, because an SQLite reset does not clear bound values.
                _stmt.reset()
                // Both loaders must run after the first pass, when every key is known, and before
                // the second pass, which reads the filled values back. They use the same
                // connection that holds the open statement.
                daoImpl.loadVacas2(_connection, _collectionVacaId)
                daoImpl.loadEventGroups(_connection, _collectionEventGroupId)
                val _result: MutableList<TaskWithCount> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskWithCount
                    val _tmpRequirementCount: Int
                    // Stored integers are narrowed with toInt(), which keeps only the low 32 bits
                    // of a larger value. The same applies to dirtyStatus, taskType, status and
                    // species.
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
                    _tmpCreationTime = TimeConverters.parseTimestamp(_tmp)
                    // If the column is NULL or parseTimestamp yields null, the whole read stops
                    // with an IllegalStateException. After this check the compiler treats
                    // _tmpCreationTime as non-null.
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
                    // Unlike creationTime, startTime, doneTime and dueDate may stay null. No check
                    // follows them.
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
                    // A NULL species stays null and never passes through fromCodeSpecies.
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
                    // Arguments are positional and must follow the order of the Task constructor's
                    // parameters.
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
                    // Rows are added in the order the statement returns them.
                    _item = TaskWithCount(_tmpTask,_tmpRequirementCount,_tmpRelation,_tmpEventGroup)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Runs on every exit path, including the error thrown for a null creationTime.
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
            // This is the same two-pass read as readTaskRowsForIds. The statement is closed in the
            // finally block on every exit path.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholder numbering starts at 1, and _sql needs one placeholder per status.
                var _argIndex: Int = 1
                for (_hashKeyItem: TaskStatus in _statuses) {
                    _stmt.bindLong(_argIndex, ModelConverters.toCodeTaskStatus(_hashKeyItem).toLong())
                    _argIndex++
                }
                // A missing column name throws here, before any row is read.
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
                // Each distinct id is kept once, so every vaca and event group is loaded a single
                // time however many rows share it.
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
                // Rewinds for the second pass. The bound statuses are kept.
                _stmt.reset()
                // These must run between the two passes so that the maps hold values before the
                // rows are built.
                daoImpl.loadVacas2(_connection, _collectionVacaId)
                daoImpl.loadEventGroups(_connection, _collectionEventGroupId)
                val _result: MutableList<TaskWithCount> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskWithCount
                    val _tmpRequirementCount: Int
                    // toInt() keeps only the low 32 bits of the stored value.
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
                    _tmpCreationTime = TimeConverters.parseTimestamp(_tmp)
                    // A NULL or unparsed creationTime throws and aborts the whole read.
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
                    // startTime, doneTime and dueDate may be null.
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
                // Runs on return and on any exception above.
                _stmt.close()
            }
        }
    }
}
