/*
 * Defines a task record that is both serializable and stored by Room, carrying timing fields,
 * links to other records and sync state inherited from AnimalBase. Computed properties derive the
 * remaining time to the due date, whether the user must act, and whether the status is final.
 */
package net.zalvitro.models.tasks

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Clock
import app.flow.combine.current
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.Species

/**
 * The five indexed columns are the link ids, which speeds up queries that filter tasks by them.
 */
@Serializable
@Entity(tableName = Task.TABLE_NAME, indices = [Index("requiredById"), Index("vacaId"), Index("eventId"), Index("eventGroupId"), Index("exploitationId")])
data class Task(
    @PrimaryKey(false) override var id: String,
    override var dirtyStatus: Int = 0,
    val creationTime: Instant,
    val startTime: Instant? = null,
    val doneTime: Instant? = null,
    val dueDate: Instant? = null,
    val vacaId: String? = null,
    val eventId: String?,
    val eventGroupId: String?,
    val taskType: TaskType,
    val status: TaskStatus,
    val requiredById: String? = null,
    val species: Species? = null,
    val lastSentError: String? = null,
    @ColumnInfo(defaultValue = "NULL") val exploitationId: String?
) : AnimalBase() {

    // Time left until the due date, negative once it has passed
    val timeUntilDue: Duration?
        get() = dueDate?.minus(Clock.System.now())

    /**
     * Both checks must hold, so a USER_PENDING task whose type is outside userInputTypes gives
     * false.
     */
    val isAwaitingUser: Boolean
        get() = status == TaskStatus.USER_PENDING && taskType in TaskType.userInputTypes

    /**
     * Whether a status counts as final is decided by the status itself.
     */
    val isStatusTerminal: Boolean
        get() = status.isCompleted

    companion object {
        /**
         * The entity annotation reads this constant, so the table name is set only here.
         */
        const val TABLE_NAME = "TasksTask"
    }
}
