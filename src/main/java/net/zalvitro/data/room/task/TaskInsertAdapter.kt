/*
 * Turns a Task into one row of TasksTask: createQuery gives an INSERT with fifteen placeholders,
 * and bind fills them in column order. Instants become text through TimeConverters.formatInstant,
 * type, status and species become integer codes through ModelConverters, and nullable values
 * become SQL NULL. Because the query uses INSERT OR ABORT, a duplicate id or other constraint
 * violation fails the statement instead of replacing the existing row.
 */
package net.zalvitro.data.room.task

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.tasks.Task

internal class `TaskInsertAdapter`() : EntityInsertAdapter<Task>() {
    /**
     * Placeholder positions follow this column list, so adding or reordering a column means
     * changing the bind indexes to match.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TasksTask` (`id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: Task) {
        // Position 1 is the id, which the update and delete adapters also use as the row key.
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // formatInstant may return null, so each time column is bound as NULL in that case; the
        // same null check repeats for every optional column below.
        val _tmpcreationTime: String? = TimeConverters.formatInstant(entity.creationTime)
        if (_tmpcreationTime == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpcreationTime)
        }
        val _tmpstartTime: String? = TimeConverters.formatInstant(entity.startTime)
        if (_tmpstartTime == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpstartTime)
        }
        val _tmpdoneTime: String? = TimeConverters.formatInstant(entity.doneTime)
        if (_tmpdoneTime == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpdoneTime)
        }
        val _tmpdueDate: String? = TimeConverters.formatInstant(entity.dueDate)
        if (_tmpdueDate == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpdueDate)
        }
        val _tmpvacaId: String? = entity.vacaId
        if (_tmpvacaId == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpvacaId)
        }
        val _tmpeventId: String? = entity.eventId
        if (_tmpeventId == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpeventId)
        }
        val _tmpeventGroupId: String? = entity.eventGroupId
        if (_tmpeventGroupId == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpeventGroupId)
        }
        // Type and status have no null branch, so their codes are bound as integers directly.
        statement.bindLong(10, ModelConverters.taskTypeToCode(entity.taskType).toLong())
        statement.bindLong(11, ModelConverters.taskStatusToCode(entity.status).toLong())
        val _tmprequiredById: String? = entity.requiredById
        if (_tmprequiredById == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmprequiredById)
        }
        // The species converter runs only when a species is present; a null species stores NULL in
        // column 13.
        val _tmpspecies: Int? = entity.species?.let { ModelConverters.speciesToCode(it) }
        if (_tmpspecies == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpspecies.toLong())
        }
        val _tmplastSentError: String? = entity.lastSentError
        if (_tmplastSentError == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmplastSentError)
        }
        val _tmpexploitationId: String? = entity.exploitationId
        if (_tmpexploitationId == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpexploitationId)
        }
    }
}
