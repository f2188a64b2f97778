package net.zalvitro.data.room.task

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

// Private helpers that run task queries by status and type and turn the result rows into Task objects.
class TaskDaoImpl : TaskDao {
    /**
     * These helpers use no DAO instance state. The SQL text and the open connection come from the
     * caller, so the caller owns the placeholder layout described below.
     */
    companion object {
        private fun queryTasksByVacaAndStatuses(
            sql: String,
            vacaId: String,
            statuses: List<TaskStatus>,
            _connection: SQLiteConnection
        ): List<Task> {
            // prepare runs before try, so if it throws there is no statement to close. Once it
            // succeeds, finally closes it on every path, including a failed bind or a failed row
            // mapping.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameter indices start at 1, so vacaId must be the first placeholder in
                // sql.
                _stmt.bindText(_argIndex, vacaId)
                _argIndex = 2
                // Status codes bind from index 2, after vacaId, so sql needs exactly 1 +
                // statuses.size placeholders in that order. For example, three statuses fill 2, 3
                // and 4.
                statuses.forEach { _item: TaskStatus ->
                    _stmt.bindLong(_argIndex, ModelConverters.statusToCode(_item).toLong())
                    _argIndex++
                }
                // Columns are looked up by name once, before the first step, so the SELECT may
                // list them in any order. A missing column throws before any row is read.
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
                // Built locally and returned as a read-only List, so callers see only the rows
                // mapped in this call.
                val _result: MutableList<Task> = mutableListOf<Task>()
                // Each step() moves to the next row and returns false after the last one. No
                // matching rows gives an empty list, not an exception.
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    // Start, done and due times may stay null after parsing, but creationTime may
                    // not.
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    // A NULL creationTime column, or text that parseInstant turns into null,
                    // throws IllegalStateException here. That aborts the whole query: rows already
                    // mapped are dropped, and finally still closes the statement.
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
                    // taskType and status are read without a null check, unlike the optional
                    // columns around them. Their Int codes become enums only when the Task is
                    // built.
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
                    // species is nullable: a SQL NULL stays null, and codeToSpecies only runs for
                    // a stored code.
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
                    // Every Task field is filled from the current row before the next step()
                    // replaces it.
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
                // Returning inside try still runs finally, so the statement is closed before the
                // list reaches the caller.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds all status codes, then all type codes. With an empty statuses list and statusCount
         * 0, type codes start at index 1.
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
                // Status codes take placeholders from 1 upward, so sql must list every status
                // placeholder before any type placeholder. statusCount must equal statuses.size:
                // with two statuses and statusCount 2, types bind from 3, and any other count
                // shifts every type code onto the wrong placeholder.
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
                // Each column index is resolved once and reused for every row. A renamed or
                // missing column throws here.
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
                // An empty result set skips the loop and returns an empty list.
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    // A missing or unparsable creationTime throws here and fails the entire call,
                    // not just this row. The statement is still closed by finally.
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
                    // codeToSpecies is called only when the species column holds a value.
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
         * Binding and row mapping are the same as in queryTasksByStatusesAndTypes; only sql
         * decides which rows come back.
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
                // sql must list the status placeholders first, then the type placeholders. Type
                // binding restarts at 1 + statusCount, so statusCount has to match statuses.size.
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
                // Column lookup is by name, so these names must match the result columns of sql
                // exactly.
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
                // Rows are appended in the order step() returns them, so any ordering comes from
                // sql.
                while (_stmt.step()) {
                    val _item_1: Task
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCreationTime: String?
                    _tmpCreationTime = if (_stmt.isNull(_columnIndexOfCreationTime)) null else _stmt.getText(_columnIndexOfCreationTime)
                    val creationTime: Instant? = TimeConverters.parseInstant(_tmpCreationTime)
                    // creationTime is the only timestamp that must be present. One bad row makes
                    // the whole query throw instead of returning a partial list.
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
                    // A NULL species maps to a null field rather than being passed to the
                    // converter.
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
         * Uses the same status-then-type placeholder layout as the query helpers, but returns a
         * single Int instead of mapping rows.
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
                // Status and type codes share one placeholder sequence. With three statuses and
                // two types, statuses fill 1 to 3 and types fill 4 and 5, provided statusCount is
                // 3.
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
                // Only the first column of the first row is read, so the count query must put its
                // count there. If no row comes back, the result is 0.
                if (_stmt.step()) {
                    val _tmp: Int
                    // Result columns are 0-based here, unlike the 1-based bind indices above.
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

    }
}
