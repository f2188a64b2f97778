/*
 * Maps each animal state to the string resource shown as its label. The when has no else branch,
 * so the compiler requires every enum case to be handled.
 */
package net.zalvitro.ui.composables.labels

import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.ButtonStrings
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.resources.StringKeys
import org.jetbrains.compose.resources.StringResource
import net.zalvitro.resources.ConflictMessage

fun toLabelResource(state: VacaState): StringResource = when (state) {
    VacaState.ACTIVE -> ResourceStrings.activeLabel(StringKeys.ConflictMessage)
    VacaState.SOLD -> ResourceStrings.soldLabel(StringKeys.ConflictMessage)
    VacaState.DEAD -> ResourceStrings.deadLabel(StringKeys.ConflictMessage)
    // These three states share one generic label, which comes from ButtonStrings rather than
    // ResourceStrings.
    VacaState.INACTIVE, VacaState.PENDING, VacaState.INSEMINATOR -> ButtonStrings.otherLabel(StringKeys.ConflictMessage)
    VacaState.TRANSFERRED -> ResourceStrings.transferredLabel(StringKeys.ConflictMessage)
}
