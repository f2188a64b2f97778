/*
 * Bundles the animals, their grouped counts, species and cancel-confirmation dialog state with the
 * callbacks for applying, cancelling and showing an animal from a String.
 */
package net.zalvitro.ui.movements.applymovement.assale

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class ApplyMovementAsSaleState(
    val animals: List<Vaca>,
    val groupedCattleCount: GroupedCattleCount,
    val confirmCancelDialogState: ConfirmationDialogState,
    val species: Species,
    val onApplyMovement: () -> Unit,
    val onCancel: () -> Unit,
    val onShowAnimal: (String) -> Unit,
)
