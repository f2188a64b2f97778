/*
 * Builds MovementFullData in memory, with no database, from one movement and groups that each
 * carry one notification task and at most one guide document, and checks that resolveStatuses
 * returns one status per group in group order. All times are relative to Clock.System.now(), so
 * the day offset alone decides whether departure is past or future.
 */
package net.zalvitro.ui.movements

import net.zalvitro.data.room.MovementFullData
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

class MovementStatusTest {
    private val origin = Exploitation(id = "o", code = "ES000000000001")
    private val destination = Exploitation(id = "d", code = "ES000000000002")

    /**
     * Positional arguments follow Movement's field order, so applied fills appliedToEventGroup;
     * departure and arrival are shifted by the same number of days.
     */
    private fun movement(departureInDays: Int, applied: Boolean = false) = Movement(
        "m", 0, false, Clock.System.now() + departureInDays.days, Clock.System.now() + departureInDays.days,
        null, null, null, null, null, null, "o", "d", null, applied, false,
    )

    /**
     * The group's id also names its task and document; a null document leaves the documents list
     * empty.
     */
    private fun group(id: String, taskStatus: TaskStatus, document: ApprobationStatus?) = EventGroupWithDetails(
        eventGroup = EventGroup(id, 0, eventType = EventType.MOVEMENT, date = Clock.System.now(), movementId = "m"),
        documents = listOfNotNull(document?.let { OfficialDocument("doc$id", 0, id, "o", "G1", it) }),
        exploitation = origin,
        events = emptyList(), inseminations = emptyList(), births = emptyList(), vetTreatments = emptyList(),
        deaths = emptyList(), purchases = emptyList(), sales = emptyList(), internalSales = emptyList(),
        movements = emptyList(),
        tasks = listOf(Task("t$id", 0, Clock.System.now(), eventId = null, eventGroupId = id,
            taskType = TaskType.MOVEMENT_NOTIFICATION, status = taskStatus, exploitationId = "o")),
        herdChanges = emptyList(),
    )

    @Test
    fun eachExploitationGroupGivesItsOwnStatus() {
        // Departure was a day ago. Traced per group: a pending task and no document gives
        // NOT_NOTIFIED, a done task with a document awaiting approval gives PENDING, and a done
        // task with an approved document gives APPROVED.
        val data = MovementFullData(
            movement(departureInDays = -1),
            listOf(
                group("1", TaskStatus.USER_PENDING, null),
                group("2", TaskStatus.DONE, ApprobationStatus.PENDING_APPROBATION),
                group("3", TaskStatus.DONE, ApprobationStatus.APPROVED),
            ),
            origin, destination,
        )
        assertEquals(listOf(MovementStatus.NOT_NOTIFIED, MovementStatus.PENDING, MovementStatus.APPROVED), data.resolveStatuses())
    }

    @Test
    fun approvedGuidesAreToApplyBeforeDepartureAndAppliedOnceApplied() {
        val approved = listOf(group("1", TaskStatus.DONE, ApprobationStatus.APPROVED))
        // The same approved group gives TO_APPLY when departure is two days ahead, and APPLIED
        // when departure was two days ago and the movement is flagged applied.
        assertEquals(listOf(MovementStatus.TO_APPLY), MovementFullData(movement(2), approved, origin, destination).resolveStatuses())
        assertEquals(listOf(MovementStatus.APPLIED), MovementFullData(movement(-2, applied = true), approved, origin, destination).resolveStatuses())
    }
}
