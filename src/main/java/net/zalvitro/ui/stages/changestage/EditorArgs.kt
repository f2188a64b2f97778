package net.zalvitro.ui.stages.changestage

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * State and callbacks of the stage editor.
 */
class EditorArgs(
    val animal: Species,
    val stateHolder: FormDataState<ChangeStageFormData>,
    val records: List<AnimalDetail>,
    val repository: GroupedCattleCount,
    val herdState: SelectInputState<Herd>,
    val navigator: ConfirmationDialogState,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val onReset: () -> Unit,
)
