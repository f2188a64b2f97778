/*
 * Groups what the internal sale screen renders into one object: species, form data, the animal
 * lines shown as rows, the origin and destination selectors, confirmation dialog state, and
 * callbacks for confirm, dismiss and clear.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

class CreateInternalSaleState(
    val session: Species,
    val events: FormDataState<InternalSaleFormData>,
    val lines: List<AnimalDetail>,
    val dao: GroupedCattleCount,
    val origin: SelectInputState<Exploitation>,
    val destination: SelectInputState<Exploitation>,
    val actions: ConfirmationDialogState,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val onClear: () -> Unit,
)
