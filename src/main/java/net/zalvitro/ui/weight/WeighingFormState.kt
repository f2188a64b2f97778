/*
 * Bundles what the weighing screen shows with the callbacks it fires back, so one value carries
 * both data and actions.
 */
package net.zalvitro.ui.weight

import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.relations.WeighedAnimalData
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState

/**
 * A null date means none is set; onDateChanged can clear it.
 */
class WeighingFormState(
    val model: Species,
    val date: LocalDate?,
    val items: List<WeighedAnimalData>,
    val summary: GroupedCattleCount,
    val settings: ConfirmationDialogState,
    val onDateChanged: (LocalDate) -> Unit,
    val onAddWeights: () -> Unit,
    val onSave: () -> Unit,
    val onCancel: () -> Unit
)
