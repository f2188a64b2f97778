/*
 * Deletes a Sale row by id; bind fills the single placeholder with entity.id and ignores the other
 * fields.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.Sale

class SaleDeleteAdapter : EntityDeleteOrUpdateAdapter<Sale>() {
    override fun createQuery(): String = "DELETE FROM `Sale` WHERE `id` = ?"
    override fun bind(statement: SQLiteStatement, entity: Sale) {
        statement.bindText(1, entity.id)
    }
}
