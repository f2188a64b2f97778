/*
 * Inserts an Event, binding eight parameters in the order of the column list. Several properties
 * land in columns with other names, such as eventDate in date, eventKind in eventType and
 * commentText in comments. The date goes through TimeConverters.dateToString, and eventKind is
 * stored as the integer from ModelConverters.toCode. Nullable values get an explicit bindNull,
 * while id and vacaId are always bound as text. OR ABORT makes a constraint conflict throw rather
 * than replace the row.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Event

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class EventInsertAdapter() : EntityInsertAdapter<Event>() {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `Event` (`id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?)"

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
  }
}
