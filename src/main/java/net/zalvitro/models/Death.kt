/*
 * Stores a death as a Room row that can also be serialized, with its date, an optional cause,
 * optional coordinates and an inaccessible flag.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import net.zalvitro.models.base.AnimalBase

@Entity
@Serializable
data class Death(
	@PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    override val date: LocalDate,
    val cause: String?,
    val inaccessible: Boolean,
    val latitude: Double?,
    val longitude: Double?
) : AnimalBase(), DatedItem {
    /**
     * Excluded from both the table and the serialized form, so it only ever holds a value in
     * memory.
     */
    @Ignore
    @Transient
    var eventGroup: EventGroup? = null
}
