/*
 * Records a deleted object's id together with its class name, stored in the deleted_instances
 * table and serializable.
 */
package net.zalvitro.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity(tableName = "deleted_instances")
@Serializable
class DeletedEntry(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "class")
    val clazz: String,
)
