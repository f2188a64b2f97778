package net.zalvitro.models.entities

import androidx.room.Entity
import androidx.room.Ignore
import common.time.extensions.now
import kotlin.time.Instant

/**
 * Represents a weight record for an animal in the application.
 *
 * Each entry stores the animal's identifier, its recorded weight, and the timestamp
 * when the measurement was taken.
 */
@Entity(primaryKeys = ["animalId"])
class WeightEntry(
    private var animalId: String,
    private var weight: Int,
    private var date: Instant
) {
    /**
     * Room ignores this constructor; date is taken when the object is built, not when it is saved.
     */
    @Ignore
    constructor(animalId: String, weight: Int) : this(
        animalId,
        weight,
        Instant.now(),
    )

    // Getters & Setters
    fun getAnimalId(): String = animalId
    /**
     * animalId alone is the primary key, so there is one weight row per animal.
     */
    fun setAnimalId(animalId: String){
        this.animalId = animalId
    }
    fun getWeight(): Int = weight
    fun setWeight(weight: Int){
        this.weight = weight
    }
    fun getDate(): Instant = date
    fun setDate(date: Instant){
        this.date = date
    }
}
