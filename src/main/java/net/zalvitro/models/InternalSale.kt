/*
 * Room entity, also serializable, recording a sale dated by an ISO-8601 LocalDate and pointing to
 * a target exploitation by id; the caller supplies the id, which is not generated.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer as LocalDateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import net.zalvitro.models.base.AnimalBase

@Entity
@Serializable
data class InternalSale(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val targetExploitationId : String,
    @Serializable(with = LocalDateSerializer::class)
    override val date: LocalDate
) : AnimalBase(), DatedItem{

    /**
     * Room ignores these and serialization skips them, so both are null after loading until code
     * attaches them.
     */
    @Ignore @Transient var eventGroups : List<EventGroup>? = null
    @Ignore @Transient var exploitation : Exploitation? = null

    /**
     * The stored sale date.
     */
    fun getSaleDate(): LocalDate{
        return this.date;
    }
}
