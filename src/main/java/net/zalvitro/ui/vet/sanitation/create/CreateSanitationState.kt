/*
 * Immutable holder for the sanitation screen: the form state, the listed animals, a grouped count,
 * a confirmation-dialog state and callbacks for saving, cancelling and adding animals.
 */
package net.zalvitro.ui.vet.sanitation.create

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState

class CreateSanitationState (
    val sanitation: Species,
    val formData: FormDataState<SanitationFormData>,
    val sanitationItems: List<AnimalDetail>,
    val petTypeFilter: GroupedCattleCount,
    val formState: ConfirmationDialogState,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onAddAnimalsPressed: () -> Unit,
)
