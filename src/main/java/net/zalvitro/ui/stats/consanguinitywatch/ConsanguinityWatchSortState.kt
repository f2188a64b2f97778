/*
 * Groups the active sort choice, the dialog state that edits the same data type, and generic
 * ListSortData.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import net.zalvitro.core.actions.sorting.ListSortData
import net.zalvitro.ui.dialogs.FormDataDialogState

data class ConsanguinityWatchSortState(
    val sortData: ConsanguinityWatchSortData,
    val dialogState: FormDataDialogState<ConsanguinityWatchSortData>,
    val listSortData: ListSortData
)
