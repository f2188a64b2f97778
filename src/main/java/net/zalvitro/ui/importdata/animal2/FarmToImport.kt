/*
 * Describes one farm row in the FarmToImport table, keyed by a caller-supplied id, with an import
 * flag that defaults to true.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FarmToImport(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val code: String?,
    val name: String?,
    val shortCode: String?,
    val `import`: Boolean = true, // Flag pro vybrání farmy k importu
    @ColumnInfo(defaultValue = "NULL")
    val authDataId: String? = null
)
