/*
 * Deletes one Vaca row by id. Room prepares the createQuery statement, and bind fills its only
 * placeholder, so no other field affects which row goes.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.Vaca

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class VacaDeleteAdapter : EntityDeleteOrUpdateAdapter<Vaca>() {
  protected override fun createQuery(): String = "DELETE FROM `Vaca` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
    statement.bindText(1, entity.id)
  }
}
