/*
 * Binds a Purchase's id, dirtyStatus, originExploitationId and formatted date, in column order, to
 * an INSERT OR ABORT statement that Room runs per entity. A constraint violation aborts the
 * statement rather than replacing the existing row.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Purchase

class PurchaseInsertAdapter : EntityInsertAdapter<Purchase>() {
    override fun createQuery(): String =
      "INSERT OR ABORT INTO `Purchase` (`id`,`dirtyStatus`,`originExploitationId`,`date`) VALUES (?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: Purchase) {
        statement.bindText(1, entity.id)
        val dirtyStatus = entity.dirtyStatus
        statement.bindLong(2, dirtyStatus.toLong())
        val originExploitationId = entity.originExploitationId
        if (originExploitationId == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, originExploitationId)
        }
        val dateValue = entity.date
        // If formatLocalDate returns null, the date column gets SQL NULL, as a null
        // originExploitationId does above.
        val date = TimeConverters.formatLocalDate(dateValue)
        if (date == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, date)
        }
    }
}
