/*
 * Describes a veterinarian that Room stores and kotlinx.serialization encodes, overriding
 * AnimalBase's id and dirtyStatus.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Room does not generate ids here, so callers supply them.
 */
@Serializable
@Entity
data class Vet(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String,
    val professionalNumber: String? = null,
    val vetAssociation: String? = null

) : AnimalBase() {
    /** The name the vet screens read. */
    val vetName: String get() = name
}
