/*
 * Defines a Room table and serializable model for one consolidated animal, linked to its race,
 * farm and parents by string IDs; id and dirtyStatus override AnimalBase members.
 */
package net.zalvitro.models.consolidated

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus

/**
 * The four indices speed queries on race, farm, mother or father; callers must supply id because
 * autoGenerate is false.
 */
@Serializable
@Entity(
    indices = [
        Index("raceId"),
        Index("farmId"),
        Index("motherId"),
        Index("fatherId")
    ]
)
/**
 * The ColumnInfo defaults only set SQL column defaults in the schema; the constructor gives
 * farmerAssociationId, consolidationOrigin and validation no Kotlin default, so every caller must
 * pass them.
 */
data class ConsolidatedAnimal(
    @field:PrimaryKey(autoGenerate = false) override var id: String,

    override var dirtyStatus:Int = 0,

    val code: String,

    val name: String? = null,

    val birthDate: LocalDate? = null,

    val raceId: String? = null,

    @ColumnInfo(defaultValue = "6bddf40f-6433-4da8-91d8-e12892880137")
    val farmerAssociationId: String,

    val consolidatedAnimalValidator: AnimalValidator,

    val farmId: String? = null,

    val racePoints: Int? = null,

    val calvingIntervalDays: Int? = null,

    val calvingEase: Int? = null,

    val motherId: String? = null,

    val fatherId: String? = null,

    val dnaTested: Boolean? = null,

    val gender: Gender,

    val species: Species,

    val currentAnimalId: String? = null,

    @ColumnInfo(defaultValue = "0")
    val consolidationOrigin: ConsolidationOrigin,
    @ColumnInfo(defaultValue = "0")
    val validation: ValidationStatus,
) : AnimalBase()
