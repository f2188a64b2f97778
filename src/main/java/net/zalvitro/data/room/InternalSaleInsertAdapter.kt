/*
 * Binds an InternalSale into an INSERT OR ABORT, filling placeholders 1 to 4 in the column order
 * of the query. A constraint conflict, such as a duplicate key, aborts the statement instead of
 * replacing the existing row.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.InternalSale

class InternalSaleInsertAdapter() : EntityInsertAdapter<InternalSale>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `InternalSale` (`id`,`dirtyStatus`,`targetExploitationId`,`date`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.targetExploitationId)
        // The date is stored as text via TimeConverters. A null result is stored as SQL NULL
        // rather than as text.
        val _tmpSaleDate: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmpSaleDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpSaleDate)
        }
    }
}
