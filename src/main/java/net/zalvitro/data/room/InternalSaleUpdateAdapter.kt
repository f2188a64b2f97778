/*
 * Binds an InternalSale into an UPDATE OR ABORT that rewrites all four columns of the row with a
 * matching id. The date is converted the same way as on insert.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.InternalSale

class InternalSaleUpdateAdapter() : EntityDeleteOrUpdateAdapter<InternalSale>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `InternalSale` SET `id` = ?,`dirtyStatus` = ?,`targetExploitationId` = ?,`date` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.targetExploitationId)
        val _tmpSaleDate: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmpSaleDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpSaleDate)
        }
        // Placeholder 5 is the WHERE key. It gets the same id as in SET, so the key stays the
        // same, and if no row has that id nothing is updated.
        statement.bindText(5, entity.id)
    }
}
