/*
 * Deletes the SelectedSpecie row whose species column equals the integer code that ModelConverters
 * extracts from the entity's owner.
 */
package net.zalvitro.data.room.selection

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.entities.OwnerEntry

internal class SelectedSpecieDeleteAdapter() : EntityDeleteOrUpdateAdapter<OwnerEntry>() {
    protected override fun createQuery(): String =
        "DELETE FROM `SelectedSpecie` WHERE `species` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: OwnerEntry) {
        // Must encode exactly as SelectedSpecieInsertAdapter does, or the delete will match no
        // row.
        statement.bindLong(1, ModelConverters.extractCode(entity.owner).toLong())
    }
}
