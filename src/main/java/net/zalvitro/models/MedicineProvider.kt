/*
 * Room and serializable record of a named medicine provider whose id the caller supplies.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

@Entity
@Serializable
data class MedicineProvider(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String,
    val adress: String? = null
) : AnimalBase() {
    /** The name the provider screens read. */
    val address: String? get() = adress
}
