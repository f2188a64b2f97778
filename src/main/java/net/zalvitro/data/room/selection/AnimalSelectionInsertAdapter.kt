/*
 * Writes a TagEntry as an AnimalSelection row. Tag and vacaId are bound as text. The date is
 * formatted to text by TimeConverters. OR ABORT makes a constraint conflict fail the statement
 * instead of being skipped.
 */
package net.zalvitro.data.room.selection

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.entities.TagEntry

internal class AnimalSelectionInsertAdapter() : EntityInsertAdapter<TagEntry>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `AnimalSelection` (`tag`,`vacaId`,`date`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TagEntry) {
        statement.bindText(1, entity.tag)
        statement.bindText(2, entity.vacaId)
        // A date that formats to null is stored as SQL NULL, not as text.
        val _tmp: String? = TimeConverters.formatInstant(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
    }
}
