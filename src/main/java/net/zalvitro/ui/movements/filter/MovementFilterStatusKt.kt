/*
 * Translates each filter status into its display string resource and into the movement status it
 * selects. Both mappings are exhaustive `when` expressions without an else branch, so a new enum
 * constant will not compile until both handle it.
 */
package net.zalvitro.ui.movements.filter

import net.zalvitro.resources.Res
import net.zalvitro.resources.statusAccepted
import net.zalvitro.resources.statusAcceptedFuture
import net.zalvitro.resources.statusApplied
import net.zalvitro.resources.statusToAccept
import net.zalvitro.resources.statusToSend
import org.jetbrains.compose.resources.StringResource

fun MovementFilterStatus.statusResource(): StringResource = when (this) {
    MovementFilterStatus.TO_SEND -> Res.string.statusToSend
    MovementFilterStatus.TO_ACCEPT -> Res.string.statusToAccept
    MovementFilterStatus.ACCEPTED -> Res.string.statusAccepted
    MovementFilterStatus.ACCEPTED_FUTURE -> Res.string.statusAcceptedFuture
    MovementFilterStatus.APPLIED -> Res.string.statusApplied
}

/**
 * Filter names differ from the movement status names, so callers need this mapping rather than
 * matching by name: for example TO_SEND selects NOT_NOTIFIED and ACCEPTED_FUTURE selects TO_APPLY.
 */
fun MovementFilterStatus.toMovementState(): net.zalvitro.ui.movements.MovementStatus =
    when (this) {
        MovementFilterStatus.TO_SEND -> net.zalvitro.ui.movements.MovementStatus.NOT_NOTIFIED
        MovementFilterStatus.TO_ACCEPT -> net.zalvitro.ui.movements.MovementStatus.PENDING
        MovementFilterStatus.ACCEPTED -> net.zalvitro.ui.movements.MovementStatus.APPROVED
        MovementFilterStatus.ACCEPTED_FUTURE -> net.zalvitro.ui.movements.MovementStatus.TO_APPLY
        MovementFilterStatus.APPLIED -> net.zalvitro.ui.movements.MovementStatus.APPLIED
    }
