/*
 * Holds what the create-sale screen renders: species, form data, animal list, the two exploitation
 * selectors, confirmation dialog state and the back, confirm and dismiss callbacks.
 */
package net.zalvitro.ui.inouts.sales.createsale

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * This is a plain class, not a data class, so two instances compare by reference.
 */
class CreateSaleState (
    val exploitation: Species,
    val loadState: FormDataState<SaleFormData>,
    val items: List<AnimalDetail>,
    val saleDao: GroupedCattleCount,
    val fromExploitation: SelectInputState<Exploitation>,
    val toExploitation: SelectInputState<Exploitation>,
    val actions: ConfirmationDialogState,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
)
