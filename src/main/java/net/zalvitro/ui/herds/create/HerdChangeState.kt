/*
 * Bundles what the herd change screen reads in one snapshot: the animal list, the form data state,
 * a herd picker, states for the add and remove confirmation dialogs, and the back, save and delete
 * callbacks.
 */
package net.zalvitro.ui.herds.create

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

class HerdChangeState(
    val herdRepository: Species,
    val loadingState: FormDataState<HerdChangeFormData>,
    val items: List<AnimalDetail>,
    val herdDao: GroupedCattleCount,
    val herdSelection: SelectInputState<Herd>,
    val addAction: ConfirmationDialogState,
    val removeAction: ConfirmationDialogState,
    val onBack: () -> Unit,
    val onSave: () -> Unit,
    val onDelete: () -> Unit,
)
