/*
 * Renders the sort dialog through the generic StringInputDialog, passing the sort content lambda
 * as its icon argument.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.runtime.Composable
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.components.dialogs.StringInputDialog

@Composable
fun ConsanguinityWatchSortDialog(state: FormDataDialogState<ConsanguinityWatchSortData>) {
    StringInputDialog(
        state = state,
        icon = SortDialogComposables.sortContentLambda,
    )
}
