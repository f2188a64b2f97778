/*
 * Updates a Sale by id. Bind fills the four SET placeholders in column order, then the WHERE
 * placeholder with the same id, so only the row with that id changes and it keeps its key. A
 * constraint violation aborts the statement.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Sale

class SaleUpdateAdapter : EntityDeleteOrUpdateAdapter<Sale>() {
    override fun createQuery(): String =
      "UPDATE OR ABORT `Sale` SET `id` = ?,`dirtyStatus` = ?,`targetExploitationId` = ?,`date` = ? WHERE `id` = ?"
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
        val date = TimeConverters.formatLocalDate(dateValue)
        if (date == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, date)
        }
        // Placeholder 5 is the WHERE id. If it were left unbound it would be NULL, which matches
        // no row, so nothing would be updated.
        statement.bindText(5, entity.id)
    }
}
