package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.EventType

@Entity(
    indices = [
        Index(value = ["eventType"]),
        Index(value = ["vacaId"]),
        Index(value = ["eventGroupId"]),
        Index(value = ["exploitationId"])
    ]
)
@Serializable
data class Event(@PrimaryKey(autoGenerate = false)
                 @SerialName("id") private var eventId: String,
                 private var dirtyStatus: Int = 0,
                 @SerialName("date") private val eventDate: Instant,
                 private val eventType: EventType,
                 private val comments: String? = null,
                 private val vacaId: String,
                 private val eventGroupId: String? = null,
                 private val exploitationId: String? = null
    ) : AnimalBase() {

    override fun getId(): String {
        return eventId
    }

    override fun setId(newValue: String) {
        eventId = newValue
    }

    override fun getDirtyStatus(): Int {
        return dirtyStatus
    }

    override fun setDirtyStatus(newValue: Int) {
        dirtyStatus = newValue
    }

    fun getEventDate(): Instant = eventDate
    fun getEventKind(): EventType = eventType
    fun getCommentText(): String? = comments
    fun getVacaId(): String = vacaId
    fun getEventGroup(): String? = eventGroupId
    fun getExploitation(): String? = exploitationId

    /**
     * Room reads a private field through a getter named after it, so this getter must stay even
     * though getEventKind returns the same value.
     */
    fun getEventType(): EventType = eventType
}
