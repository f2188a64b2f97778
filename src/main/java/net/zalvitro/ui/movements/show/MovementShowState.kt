/*
 * Holds one movement's full data and its animals, the confirmation and form dialog states, and
 * callbacks that are invoked with an id string, a LocalDate, or nothing.
 */
package net.zalvitro.ui.movements.show

import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.Vaca
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.FormDataDialogState

/**
 * Equality and copy work member by member because this is a data class, so the function-typed
 * fields compare by identity and not by behaviour. sirImplementation is nullable, so readers must
 * handle its absence.
 */
data class MovementShowState(
    val movementData: MovementFullData,
    val animals: List<Vaca>,
    val deleteEventGroupConfirmationDialogState: ConfirmationDialogState,
    val onDeleteEvent: () -> Unit,
    val onShowAnimal: (String) -> Unit,
    val onUpdateEventGroupDate: (LocalDate) -> Unit,
    val applyMovement: () -> Unit,
    val onViewEventGroup: (String) -> Unit,
    val onRunTaskWithAuto: (String) -> Unit,
    val onSetTaskCompleted: (String) -> Unit,
    val onViewMovementOnGtr: () -> Unit,
    val onSetMovementAsApproved: (String) -> Unit,
    val confirmManualDialogState: ConfirmationDialogState,
    val documentCodeDialogState: FormDataDialogState<ManualCompleteFormData>,
    val applyMovementAsSaleDialogState: ConfirmationDialogState,
    val sirImplementation: SirImpl?,
    val onChecklist: () -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val updateOrDeleteAfterSentConfirmDialogState: ConfirmationDialogState,
    val appliedWarningDialogState: ConfirmationDialogState,
    val pastDepartureWarningDialogState: ConfirmationDialogState,
)
