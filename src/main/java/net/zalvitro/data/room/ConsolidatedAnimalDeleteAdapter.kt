/*
 * Builds Room's delete statement for a ConsolidatedAnimal, removing the row whose id matches the
 * entity's id.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.consolidated.ConsolidatedAnimal

public class ConsolidatedAnimalDeleteAdapter : EntityDeleteOrUpdateAdapter<ConsolidatedAnimal>()
    {
  protected override fun createQuery(): String = "DELETE FROM `ConsolidatedAnimal` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedAnimal) {
    // Only the primary key is bound, and every other field of the entity is ignored.
    statement.bindText(1, entity.id)
  }
}
