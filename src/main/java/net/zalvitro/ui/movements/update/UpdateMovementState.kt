/*
 * Holds the form data, destination select state, animal count summary, species and cancel-dialog
 * state for the movement update screen, plus the callbacks it invokes.
 */
package net.zalvitro.ui.movements.update

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * onFormUpdate takes a function with receiver that maps the current form data to a new one, such
 * as a copy or a lens set.
 */
data class UpdateMovementState(
    val formData: UpdateMovementFormData,
    val destinationExploitationState: SelectInputState<Exploitation>,
    val onFormUpdate: (UpdateMovementFormData.() -> UpdateMovementFormData) -> Unit,
    val onDestinationChanged: (String) -> Unit,
    val onSave: () -> Unit,
    val animalResume: GroupedCattleCount,
    val species: Species,
    val onUpdateAnimals: () -> Unit,
    val confirmCancelDialogState: ConfirmationDialogState,
)
