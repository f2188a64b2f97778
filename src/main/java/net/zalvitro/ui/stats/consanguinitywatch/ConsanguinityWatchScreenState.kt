/*
 * Holds one immutable snapshot of the screen: data, depth, female stages, their dialog, the
 * same-herd flag and the sort state.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.dialogs.FormDataDialogState

data class ConsanguinityWatchScreenState
(
    val data : ConsanguinityData,
    val depth : Int,
    val femaleStages : List<Stage>,
    val femaleStagesDialogState: FormDataDialogState<Set<Stage>>,
    val sameHerdOnly: Boolean,
    val sortState: ConsanguinityWatchSortState
)
