/*
 * Deletes a VetTreatment by its id. bind reads only the id, so the entity's other fields have no
 * effect.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.models.VetTreatment

class VetTreatmentDeleteAdapter() : EntityDeleteOrUpdateAdapter<VetTreatment>() {
    protected override fun createQuery(): String = "DELETE FROM `VetTreatment` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VetTreatment) {
        statement.bindText(1, entity.id)
    }
}
