package net.zalvitro.ui.movements

import kotlin.time.Clock
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.Movement

/**
 * Where a movement's guide stands for one exploitation: not yet sent to the registry, sent and
 * awaiting approval, approved with its departure still ahead (to apply), approved, or applied.
 */
enum class MovementStatus {
    NOT_NOTIFIED,
    PENDING,
    TO_APPLY,
    APPROVED,
    APPLIED,
}

/** The status of one of the movement's exploitation groups, from its task and its official document. */
fun EventGroupWithDetails.toMovementStatus(movement: Movement): MovementStatus = when {
    tasks.any { !it.isStatusTerminal } -> MovementStatus.NOT_NOTIFIED
    documents.none { it.movementStatus == ApprobationStatus.APPROVED } -> MovementStatus.PENDING
    movement.appliedToEventGroup -> MovementStatus.APPLIED
    movement.departure > Clock.System.now() -> MovementStatus.TO_APPLY
    else -> MovementStatus.APPROVED
}

/** Every status among the movement's exploitation groups, each once, in the order of [MovementStatus]. */
fun MovementFullData.resolveStatuses(): List<MovementStatus> =
    eventGroups.map { it.toMovementStatus(movement) }.distinct().sorted()
