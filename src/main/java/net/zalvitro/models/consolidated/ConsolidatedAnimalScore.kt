package net.zalvitro.models.consolidated

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import kotlin.time.Instant

/**
 * Represents a consolidated score recorded for an animal.
 *
 * @param id Unique identifier for the instance of this record.
 * @param animalId The id of the animal register for this score.
 * @param date Date of the instance.
 * @param score Score.
 */
@Serializable
@Entity(indices = [Index("animalId")])
data class ConsolidatedAnimalScore (
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val animalId: String,
    val date: Instant,
    val score: Int
) : AnimalBase(){
}
