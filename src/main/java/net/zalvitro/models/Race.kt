/*
 * Room entity, also serializable, describing an animal race under a caller-supplied id, with a
 * required name, optional codes, optional French text and a nullable species.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.Species

@Serializable
@Entity
class Race(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String,
    val dibCode: String? = null,
    val codeFr: String? = null,
    val textFr: String? = null,
    val species: Species?,
) : AnimalBase(){
    companion object {
        const val typeGuid = "dbff0310-948c-4c80-ae1b-f3121a530000"
    }
    /**
     * Returns only the name, so anything showing a Race as a string displays its name.
     */
    override fun toString(): String {
        return name
    }
}
