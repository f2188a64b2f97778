/*
 * Carries what the move-as-herd screen renders: the current form, one SubFormData per sub form,
 * the loaded animals and species, and the callbacks the UI calls for saving, cancelling, choosing
 * a herd and choosing animals.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

class ApplyMovementAsHerdState(
    val formData: ApplyMovementAsHerdFormData,
    val subForms: List<SubFormData>,
    val vacas: List<Vaca>,
    val herdSelectState: ConfirmationDialogState,
    val species: Species,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onHerdSelected: (String)-> Unit,
    val animalSelectState: GroupedCattleCount,
    val onAnimalsClick: () -> Unit,
    val onHerdIdChanged: (String) -> Unit
){
    /**
     * A data class, so two entries are equal only when every field, including the updater lambda,
     * is equal.
     */
    data class SubFormData(
        val uuid: String,
        val species: Species,
        val herdSelectState: SelectInputState<Herd>,
        val updater: (String) -> Unit,
        val animals: GroupedCattleCount,
    )
}
