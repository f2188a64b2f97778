/*
 * Rewrites an Event row, binding positions 1 to 8 with the same columns and conversions as
 * EventInsertAdapter, then the entity's id again at 9 for the WHERE clause. SET id and WHERE id
 * take the same value, so the row is found by its current id and that id never changes. An id with
 * no row updates nothing. A null date string, comment, eventGroup or exploitation writes NULL into
 * its column.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Event

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class EventUpdateAdapter() : EntityDeleteOrUpdateAdapter<Event>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Event` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`eventType` = ?,`comments` = ?,`vacaId` = ?,`eventGroupId` = ?,`exploitationId` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Event) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.dirtyStatus.toLong())
    val _tmp: String? = TimeConverters.dateToString(entity.eventDate)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmp)
    }
    statement.bindLong(4, ModelConverters.toCode(entity.eventKind).toLong())
    val _tmpCommentText: String? = entity.commentText
    if (_tmpCommentText == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpCommentText)
    }
    statement.bindText(6, entity.vacaId)
    val _tmpEventGroup: String? = entity.eventGroup
    if (_tmpEventGroup == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpEventGroup)
    }
    val _tmpExploitation: String? = entity.exploitation
    if (_tmpExploitation == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpExploitation)
    }
    statement.bindText(9, entity.id)
  }
}
