/*
 * Holds one animal event as a Room table row that kotlinx.serialization can also read and write.
 * The primary key lives in the private eventId and is reached through the overridden id.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.EventType

/**
 * Indexes speed up queries that filter by event type, animal, group or exploitation.
 */
@Entity(
    indices = [
        Index(value = ["eventType"]),
        Index(value = ["vacaId"]),
        Index(value = ["eventGroupId"]),
        Index(value = ["exploitationId"])
    ]
)
/**
 * In serialized form, eventId is named "id" and eventDate is named "date".
 */
@Serializable
data class Event(@PrimaryKey(autoGenerate = false)
                 @SerialName("id") private var eventId: String,
                 override var dirtyStatus: Int = 0,
                 @SerialName("date") val eventDate: Instant,
                 val eventType: EventType,
                 val comments: String? = null,
                 val vacaId: String,
                 val eventGroupId: String? = null,
                 val exploitationId: String? = null
    ) : AnimalBase() {

    /**
     * Keys are not generated, so id must be set before the row is stored.
     */
    override var id: String
        get() = eventId
        set(newValue) {
            eventId = newValue
        }

    /**
     * Each of these getters returns its constructor property unchanged.
     */
    val eventKind: EventType get() = eventType
    val commentText: String? get() = comments
    val eventGroup: String? get() = eventGroupId
    val exploitation: String? get() = exploitationId
}
