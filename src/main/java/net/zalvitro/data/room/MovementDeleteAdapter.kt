/*
 * Deletes one Movement row by primary key. bind fills the single placeholder with the entity's id,
 * so the entity's other fields have no effect.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.Movement

internal class MovementDeleteAdapter : EntityDeleteOrUpdateAdapter<Movement>() {
    protected override fun createQuery(): String = "DELETE FROM `Movement` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
        statement.bindText(1, entity.id)
    }
}
