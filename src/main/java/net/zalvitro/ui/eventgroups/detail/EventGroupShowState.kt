/*
 * Holds everything the event group detail screen needs in one immutable snapshot: the group's
 * stored data, its animals, dialog states, the edit and search status, and the callbacks the
 * screen invokes for user actions. New screen state means a new instance rather than changing
 * fields in place.
 */
package net.zalvitro.ui.eventgroups.detail

import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * As a data class, equality and copy cover every property, callbacks included, so copy can change
 * one field such as editingAnimals while keeping the rest. onToggleEditAnimals and onRemoveAnimal
 * are nullable, so the screen must handle a state that leaves either action unset.
 */
data class EventGroupShowState(
    val eventGroupData: EventGroupWithDetails,
    val animals: List<Vaca>,
    val deleteEventGroupConfirmationDialogState: ConfirmationDialogState,
    val sirImplementation: SirImpl?,
    val onDeleteEvent: () -> Unit,
    val onShowAnimal: (String) -> Unit,
    val onUpdateEventGroupDate: (LocalDate) -> Unit,
    val applyMovement: () -> Unit,
    val onViewEventGroup: (String) -> Unit,
    val onRunTaskWithAuto: () -> Unit,
    val onSetTaskCompleted: () -> Unit,
    val onViewMovementOnGtr: () -> Unit,
    val onSetMovementAsApproved: () -> Unit,
    val confirmManualDialogState: ConfirmationDialogState,
    val otherFarmSelectState: SelectInputState<Exploitation>,
    val pendingEdit: PendingEventGroupEdit?,
    val confirmEditDialogState: ConfirmationDialogState,
    val onSelectOtherFarm: (String) -> Unit,
    val removeAnimalConfirmationDialogState: ConfirmationDialogState,
    val editingAnimals: Boolean,
    val onToggleEditAnimals: (() -> Unit)?,
    val onRemoveAnimal: ((String) -> Unit)?,
    val animalSearchQuery: String,
    val totalAnimalCount: Int,
    val onAnimalSearchQueryChanged: (String) -> Unit,
) {
    /**
     * Based on totalAnimalCount, not on the size of animals. A count of 1 gives true, while 0 or 2
     * gives false.
     */
    val isLastAnimal: Boolean get() = totalAnimalCount == 1
}
