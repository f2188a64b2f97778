/*
 * Stores one insemination as a Room row keyed by a caller-supplied id, recording its type and
 * optional father id, and exposes dateTime as the overridden date.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.InseminationType

/**
 * Represents an insemination.
 */
@Entity
@Serializable
data class Insemination(
    @PrimaryKey(autoGenerate = false)
    override var id: String,

    override var dirtyStatus: Int = 0,

    val dateTime: LocalDate,

    val inseminationType: InseminationType,

    val fatherId: String?
) : AnimalBase(), DatedItem {
    /**
     * Room skips this field and serialization omits it, so it starts null after every load or
     * decode until a caller sets it.
     */
    @Ignore
    @Transient
    var eventGroup: EventGroup? = null
    /**
     * Same rule as eventGroup: neither stored nor serialized.
     */
    @Ignore
    @Transient
    var vaca: Vaca?= null

    override val date: LocalDate
        get() = dateTime
}
