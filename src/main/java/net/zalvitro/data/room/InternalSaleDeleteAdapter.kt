/*
 * Deletes an InternalSale by its id. bind reads only the id, so the entity's other fields have no
 * effect.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.InternalSale

class InternalSaleDeleteAdapter() : EntityDeleteOrUpdateAdapter<InternalSale>() {
    protected override fun createQuery(): String = "DELETE FROM `InternalSale` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
    }
}
