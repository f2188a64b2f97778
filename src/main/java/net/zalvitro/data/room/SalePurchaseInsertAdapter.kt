/*
 * Binds a Sale's id, dirtyStatus, targetExploitationId and formatted date, in that column order,
 * to an INSERT OR ABORT statement. A constraint violation aborts the statement rather than
 * replacing the existing row.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Sale

class SalePurchaseInsertAdapter : EntityInsertAdapter<Sale>() {
    override fun createQuery(): String =
      "INSERT OR ABORT INTO `Sale` (`id`,`dirtyStatus`,`targetExploitationId`,`date`) VALUES (?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: Sale) {
        statement.bindText(1, entity.id)
        val dirtyStatus = entity.dirtyStatus
        statement.bindLong(2, dirtyStatus.toLong())
        val targetExploitationId = entity.targetExploitationId
        if (targetExploitationId == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, targetExploitationId)
        }
        val dateValue = entity.date
        // A null from formatLocalDate is bound as SQL NULL, like a null targetExploitationId.
        val date = TimeConverters.formatLocalDate(dateValue)
        if (date == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, date)
        }
    }
}
