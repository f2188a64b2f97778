/*
 * Stores an OwnerEntry in SelectedSpecie as the integer code that ModelConverters extracts from
 * its owner. OR ABORT fails the statement on a constraint conflict.
 */
package net.zalvitro.data.room.selection

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.entities.OwnerEntry

internal class SelectedSpecieInsertAdapter() : EntityInsertAdapter<OwnerEntry>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `SelectedSpecie` (`species`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: OwnerEntry) {
        // SelectedSpecieDeleteAdapter binds the same encoding to find this row again.
        statement.bindLong(1, ModelConverters.extractCode(entity.owner).toLong())
    }
}
