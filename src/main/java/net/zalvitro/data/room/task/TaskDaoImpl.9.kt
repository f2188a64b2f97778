package net.zalvitro.data.room.task

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

// Each helper runs a prepared task query and maps every row to a Task.
class TaskDaoImpl : TaskDao {

    /**
     * Runs sql with vacaId, one status and a list of types bound in that order. Every row comes
     * back as a Task, in the order the query yields them, and no rows give an empty list.
     */
    private fun queryTasksByStatusAndTypes(sql: String, vacaId: String, status: TaskStatus, types: List<TaskType>, _connection: SQLiteConnection): List<Task> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            _argIndex = 2
            // The status is bound as its numeric code, the same form codeToTaskStatus reads back
            // from each row, so the query compares codes with codes.
            _stmt.bindLong(_argIndex, ModelConverters.statusToCode(status).toLong())
            _argIndex = 3
            // Placeholders are numbered from 1: vacaId is ?1, status is ?2 and the types fill ?3
            // onward in list order. For example, three types bind ?3, ?4 and ?5, so sql must hold
            // exactly that many slots for the list it is called with.
            for (_item: TaskType in types) {
                _stmt.bindLong(_argIndex, ModelConverters.typeToCode(_item).toLong())
                _argIndex++
            }
            // Column positions are resolved once by name before stepping. sql may select the
            // columns in any order but must include all fifteen, and a missing name throws before
            // any row is read.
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
                // id and dirtyStatus are read with no isNull check, so these columns are expected
                // never to hold NULL.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // Long to Int keeps only the low 32 bits, so a stored value above Int.MAX_VALUE
                // wraps; for example, 4294967297 becomes 1. The same holds for taskType, status
                // and species below.
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpCreationTime: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCreationTime)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCreationTime)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                // A missing creationTime is fatal. A NULL column, or text that parseInstant
                // returns null for, throws IllegalStateException and aborts the whole call, so one
                // bad row means no list at all. The other timestamps below are allowed to stay
                // null.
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
                // Unlike species, taskType and status have no null path, and every stored code is
                // handed to the converter as read.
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
                // The converter only sees non-null codes; a NULL species column maps straight to a
                // null Species.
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
                // Arguments are positional and several neighbours share the type String? or
                // Instant?, so a swapped pair here still compiles but stores, say, eventId in
                // vacaId. Keep this order in step with the Task constructor.
                _item_1 = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps rows the same way as the other helpers, but sql takes vacaId as its only bound
     * argument, at ?1.
     */
    private fun queryTask(sql: String, vacaId: String, _connection: SQLiteConnection): List<Task> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            // All fifteen columns must be present in the result under these names, or this throws
            // before any row is read.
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
                    // As in the other helpers, a NULL or unparseable creationTime fails the whole
                    // query rather than skipping the row.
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
                // Keep this argument order matched to the Task constructor; same-typed fields
                // would swap silently.
                _item = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            // Released on every exit, including a failed creationTime parse.
            _stmt.close()
        }
    }

    /**
     * Runs sql with vacaId and any number of statuses and maps each row to a Task, keeping the
     * query's row order.
     */
    private fun queryTasksByStatuses(sql: String, vacaId: String, statuses: List<TaskStatus>, _connection: SQLiteConnection): List<Task> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, vacaId)
            _argIndex = 2
            // Statuses fill the slots from ?2 in list order. For example, two statuses bind ?2 and
            // ?3, so sql must carry one placeholder per entry after vacaId.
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
                    // A NULL or unparseable creationTime fails the whole query rather than
                    // skipping the row.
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
                // Keep this argument order matched to the Task constructor; same-typed fields
                // would swap silently.
                _item_1 = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Released on every exit, including a failed creationTime parse or a converter error.
            _stmt.close()
        }
    }
}
