/*
 * Holds everything the import screen reads while rendering: the form state, the animals entered so
 * far, dialog and permission-navigation state, and the callbacks its buttons and rows call.
 */
package net.zalvitro.ui.importdata.createimport

import app.form.FormDataState
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Species
import net.zalvitro.permissions.RequestPermissionAndNavigateState
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData

/**
 * Both animals and filterState have defaults, so a new state starts with no animals and a default
 * dialog state.
 */
class CreateImportState(
    val animalRepository: Species,
    val uiState: FormDataState<CreateImportFormData>,
    val animals: List<PurchasedOrImportedAnimalFormData> = emptyList(),
    val importDao: GroupedCattleCount,
    val filterState: ConfirmationDialogState = ConfirmationDialogState(),
    val navigator: RequestPermissionAndNavigateState,
    val onAnimalSelected: (PurchasedOrImportedAnimalFormData) -> Unit,
    val onBack: () -> Unit,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onRetry: () -> Unit,
    val addImportedAnimal: () -> Unit,
    val addScannedAnimal: () -> Unit,
)
