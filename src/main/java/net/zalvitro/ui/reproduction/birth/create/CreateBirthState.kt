/*
 * Holds everything the birth-creation screen reads: the species, the current draft, the animals
 * and selected id, and the callbacks its composables call. Callbacks default to no-ops and dialog
 * states default to fresh instances.
 */
package net.zalvitro.ui.reproduction.birth.create

import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState

class CreateBirthState(
    val birth :Species,
    val draft: BirthFormData = BirthFormData(),
    val vacas: List<Vaca> = emptyList(),
    val selectedId: Int?,
    val onToggle: (Boolean) -> Unit = {},
    val onUpdate: (
        ((BirthFormData) -> BirthFormData) -> Unit) = {},
    val onVacaSelect: (Vaca) -> Unit = {},
    val onSubmit: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onClear: () -> Unit = {},
    val onDateChange: (LocalDate) -> Unit = {},
    val primaryStyle: ConfirmationDialogState =
        ConfirmationDialogState(),
    val secondaryStyle: ConfirmationDialogState =
        ConfirmationDialogState(),
)
