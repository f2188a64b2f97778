/*
 * Stores a tag as a serializable Room entity with a caller-supplied string id, a name and an
 * integer color.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

@Serializable
@Entity
data class Tag (
    @PrimaryKey(autoGenerate = false) override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String,
    val color: Int,
): AnimalBase() {

    /**
     * Returns just the name, so string conversion shows only the label.
     */
    override fun toString(): String {
        return name
    }

}
