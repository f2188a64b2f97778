package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.Species

/** A breeders' association for one species, optionally tied to one race. */
@Entity
@Serializable
data class FarmerAssociation(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String,
    val countryCode: String,
    val shortName: String? = null,
    val species: Species,
    val tags: String? = null,
    val raceId: String? = null,
) : AnimalBase()
