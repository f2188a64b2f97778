/*
 * Holds everything a purchase screen shows and reacts to: the species, the form data state, the
 * added animals, grouped cattle counts, dialog and selector states, and callbacks that default to
 * doing nothing.
 */
package net.zalvitro.ui.inouts.purchases.create

import app.form.FormDataState
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData

/**
 * As a plain class rather than a data class, it has no generated copy and its equals compares
 * identity, so any change needs a new instance.
 */
class PurchaseFormState(
    val session: Species,
    val formState: FormDataState<PurchaseFormData>,
    val animals: List<PurchasedOrImportedAnimalFormData> = listOf(),
    val database: GroupedCattleCount,
    val documentField: ConfirmationDialogState = ConfirmationDialogState(),
    val originSelector: SelectInputState<Exploitation> = SelectInputState(),
    val destinationSelector: SelectInputState<Exploitation> = SelectInputState(),
    val herdSelector: SelectInputState<Herd> = SelectInputState(),
    val herdField: ConfirmationDialogState = ConfirmationDialogState(),
    val onAnimalChanged: (PurchasedOrImportedAnimalFormData) -> Unit = {},
    val onSave: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onDismiss: () -> Unit = {},
)
