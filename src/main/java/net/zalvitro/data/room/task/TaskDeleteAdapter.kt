/*
 * Deletes a Task row from TasksTask by matching its id, which bind puts into the query's single
 * placeholder; all other fields are ignored.
 */
package net.zalvitro.data.room.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.tasks.Task

internal class `TaskDeleteAdapter`() : EntityDeleteOrUpdateAdapter<Task>() {
    protected override fun createQuery(): String = "DELETE FROM `TasksTask` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: Task) {
        statement.bindText(1, entity.id)
    }
}
