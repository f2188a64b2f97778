package net.zalvitro.ui.animal.sort

import androidx.compose.runtime.Composable

/** Rows of the sort dialogs. */
object AnimalSortDialogs {
    /** One choice of a sort dialog: checked when [selected]; a tap selects it. */
    @Composable
    fun selectFromListDialogRow(selected: Boolean, label: String, onSelect: () -> Unit) =
        net.zalvitro.ui.composables.enumcomposables.selectFromListDialogRow(selected, label, onSelect)
}
