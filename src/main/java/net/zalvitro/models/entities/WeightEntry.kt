package net.zalvitro.models.entities

import androidx.room.Entity
import androidx.room.Ignore
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Represents a weight record for an animal in the application.
 *
 * Each entry stores the animal's identifier, its recorded weight, and the timestamp
 * when the measurement was taken.
 */
@Entity(primaryKeys = ["animalId"])
class WeightEntry(
    /**
     * animalId alone is the primary key, so there is one weight row per animal.
     */
    var animalId: String,
    var weight: Int,
    var date: Instant
) {
    /**
     * Room ignores this constructor; date is taken when the object is built, not when it is saved.
     */
    @Ignore
    constructor(animalId: String, weight: Int) : this(
        animalId,
        weight,
        Clock.System.now(),
    )
}
