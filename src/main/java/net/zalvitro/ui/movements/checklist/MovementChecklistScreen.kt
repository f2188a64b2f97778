/*
 * Shows the movement checklist as a Compose screen that gets its MovementsViewModel, collects six
 * of its state flows and renders them. Four dialogs are composed, each bound to view-model state,
 * followed by an AnimalSelectionScaffold that shows the animal list content. The dialogs are
 * composed every time, and IncompleteChecklistDialog hides itself when its state is not visible.
 */
package net.zalvitro.ui.movements.checklist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel
import net.zalvitro.resources.clear_checklist
import net.zalvitro.resources.clear_checklist_title
import net.zalvitro.resources.edit_checklist
import net.zalvitro.resources.incomplete_checklist_message
import net.zalvitro.resources.leave_checklist
import net.zalvitro.resources.movement_checklist_title
import net.zalvitro.resources.note_dialog_confirm
import net.zalvitro.resources.note_dialog_title
import net.zalvitro.resources.ok
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.AnimalSelectionScaffold
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

@Composable
fun MovementChecklistScreen(
  uiDiComponent: UiModule,
  movementId: String,
) {
  // The viewModel initializer runs only when this ViewModelStoreOwner has no MovementsViewModel
  // yet, so recompositions and configuration changes reuse the same instance and a later
  // movementId is not applied.
  val viewModel: MovementsViewModel = viewModel {
    createChecklistViewModel(uiDiComponent, movementId)
  }

  // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so these
  // values keep their last state while the screen is in the background.
  val content by viewModel.contentState.collectAsStateWithLifecycle()
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val removeNotSeenDialogState by viewModel.removeNotSeenDialogStateFlow.collectAsStateWithLifecycle()
  val clearDialogState by viewModel.clearDialogStateFlow.collectAsStateWithLifecycle()
  val noteDialogState by viewModel.noteDialogStateFlow.collectAsStateWithLifecycle()
  val syncStatus by viewModel.syncStatus.collectAsStateWithLifecycle()

  // This dialog reads the general uiState, while the other dialogs each take their own flow.
  IncompleteChecklistDialog(uiState)

  ConfirmRemoveDialog(removeNotSeenDialogState)

  // The confirmation text is formatted with the current sync status, so it updates whenever
  // syncStatus emits.
  MyConfirmationAlertDialogWState(
    state = clearDialogState,
    dialogText = stringResource(Res.string.clear_checklist_title, syncStatus.toUiString()),
    confirmText = stringResource(Res.string.ok),
    dismissText = stringResource(Res.string.cancel)
  )

  MyConfirmationAlertDialogWState(
    state = noteDialogState,
    dialogText = stringResource(Res.string.note_dialog_title),
    confirmText = stringResource(Res.string.note_dialog_confirm)
  )

  AnimalSelectionScaffold(
    stringResource(Res.string.movement_checklist_title),
    content,
    AnimalFilterVisibility.DEFAULT,
  )
}

@Composable
private fun IncompleteChecklistDialog(state: IncompleteChecklistDialogState) {
  // Returning early composes nothing, so the dialog disappears as soon as visible turns false.
  if (!state.visible) return
  // Tapping outside the dialog or pressing back runs onLeave, the same action as the leave button,
  // and the empty confirmButton leaves the three text buttons as the only actions.
  AlertDialog(
    onDismissRequest = state.onLeave,
    text = {
      Column(verticalArrangement = Arrangement.Top) {
        Text(stringResource(Res.string.incomplete_checklist_message))
        Spacer(Modifier.height(8.dp))
        TextButton(
          onClick = state.onEdit,
          modifier = Modifier.fillMaxWidth(),
          content = { Text(stringResource(Res.string.edit_checklist)) }
        )
        TextButton(
          onClick = state.onClear,
          modifier = Modifier.fillMaxWidth(),
          content = { Text(stringResource(Res.string.clear_checklist)) }
        )
        TextButton(
          onClick = state.onLeave,
          modifier = Modifier.fillMaxWidth(),
          content = { Text(stringResource(Res.string.leave_checklist)) }
        )
      }
    },
    confirmButton = {}
  )
}
