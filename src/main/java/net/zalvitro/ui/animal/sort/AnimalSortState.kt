/*
 * Bundles the current sort, its dialog state and the callback that opens that dialog.
 */
package net.zalvitro.ui.animal.sort

import net.zalvitro.ui.dialogs.FormDataDialogState

data class AnimalSortState(
    val sortData: AnimalSortData,
    val dialogState: FormDataDialogState<AnimalSortData>,
    val onShowDialog: () -> Unit
)
