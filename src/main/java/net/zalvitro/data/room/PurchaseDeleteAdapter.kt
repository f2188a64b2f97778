/*
 * Deletes a Purchase row by its id alone; bind fills the one placeholder with entity.id and
 * ignores every other field.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.Purchase

class PurchaseDeleteAdapter : EntityDeleteOrUpdateAdapter<Purchase>() {
    override fun createQuery(): String = "DELETE FROM `Purchase` WHERE `id` = ?"
    override fun bind(statement: SQLiteStatement, entity: Purchase) {
        statement.bindText(1, entity.id)
    }
}
