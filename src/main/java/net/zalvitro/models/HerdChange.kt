/*
 * Stores one herd change as a Room row keyed by a caller-supplied id, with the nullable
 * destination herd id indexed so lookups by destination avoid a full scan.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Represents a change of herd.
 */
@Entity(
    indices = [Index(value = ["destinationHerdId"])]
)
@Serializable
data class HerdChange(
    @PrimaryKey(autoGenerate = false)
    override var id: String,

    override var dirtyStatus: Int = 0,

    override val date: LocalDate,

    val destinationHerdId: String?
) : AnimalBase(), DatedItem {
    /**
     * Returns the same value as date, so both names always agree.
     */
    val eventDate: LocalDate
        get() = date
}
