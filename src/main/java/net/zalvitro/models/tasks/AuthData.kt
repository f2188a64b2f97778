/*
 * Defines a serializable Room entity, stored in the TasksAuthData table, that holds a username,
 * password, validation source and auth type.
 */
package net.zalvitro.models.tasks

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType

@Serializable
@Entity(tableName = AuthData.TABLE_NAME)
data class AuthData(
    @PrimaryKey(autoGenerate = false) override var id: String,
    override var dirtyStatus: Int = 0,
    val username: String,
    val password: String,
    val validation: AuthSource,
    @ColumnInfo(defaultValue = "0") val authType: AuthType = AuthType.DEFAULT
) : AnimalBase() {

    companion object {
        const val TABLE_NAME = "TasksAuthData"
    }
}
