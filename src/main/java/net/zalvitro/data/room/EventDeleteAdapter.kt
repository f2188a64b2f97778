/*
 * Deletes one Event row, matching on its id only; no other Event field is bound, so none of them
 * affects which row goes.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.Event

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class EventDeleteAdapter() : EntityDeleteOrUpdateAdapter<Event>() {
  protected override fun createQuery(): String = "DELETE FROM `Event` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Event) {
    statement.bindText(1, entity.id)
  }
}
