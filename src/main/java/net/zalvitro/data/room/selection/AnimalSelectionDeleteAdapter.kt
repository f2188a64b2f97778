/*
 * Deletes the one AnimalSelection row whose tag and vacaId both match the given TagEntry; the date
 * is not part of the match.
 */
package net.zalvitro.data.room.selection

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.entities.TagEntry

internal class AnimalSelectionDeleteAdapter() : EntityDeleteOrUpdateAdapter<TagEntry>() {
    protected override fun createQuery(): String =
        "DELETE FROM `AnimalSelection` WHERE `tag` = ? AND `vacaId` = ?"

    /**
     * Index 1 takes tag and index 2 takes vacaId, in the order of createQuery's placeholders.
     */
    protected override fun bind(statement: SQLiteStatement, entity: TagEntry) {
        statement.bindText(1, entity.tag)
        statement.bindText(2, entity.vacaId)
    }
}
