/*
 * Shows one task. TaskShowScreen gets a TaskViewModel made by create(uiModule, taskId) and
 * collects its uiState. It hands loading, back handling and the title to
 * LoadAndBackStateDataScreen, with TaskViewComposables.stateLambda as the body. TaskShowContent
 * draws a loaded TaskShowState: the task's description and status, its warnings, its last server
 * error, and the farm and animal rows. While the task is not terminal it also adds two action
 * buttons. It always composes a confirmation dialog bound to the state's confirmationDialogState.
 */
package net.zalvitro.ui.tasks.taskview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.InfoRow
import net.zalvitro.resources.Res
import net.zalvitro.resources.Code
import net.zalvitro.resources.confirm_task
import net.zalvitro.resources.dialog_dismiss
import net.zalvitro.resources.exploitation
import net.zalvitro.resources.missing_ear_tag
import net.zalvitro.resources.send_now
import net.zalvitro.resources.task_status_server_failure
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadAndBackStateDataScreen
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.tasks.TaskResourceMapper
import org.jetbrains.compose.resources.stringResource

/** One task: what it asks, its animal, and the actions that send it to the registry or mark it done. */
@Composable
fun TaskShowScreen(taskId: String, uiModule: UiModule) {
    // The initializer lambda is remembered with uiModule and taskId as keys, so it is rebuilt only
    // when one of them changes. viewModel still returns an existing TaskViewModel from the store
    // if one is already there, and then the initializer does not run.
    val viewModel: TaskViewModel = viewModel(
        initializer = remember<CreationExtras.() -> TaskViewModel>(uiModule, taskId) { { create(uiModule, taskId) } }
    )
    // The title is derived from the task type of the state passed to topBarTitle, through
    // TaskResourceMapper.
    LoadAndBackStateDataScreen(
        loadState = viewModel.uiState.collectAsStateWithLifecycle().value,
        topBarTitle = { stringResource(TaskResourceMapper.titleFor(it.taskData.task.taskType)) },
        body = TaskViewComposables.stateLambda,
    )
}

/**
 * Runs in a ColumnScope, so every Text, InfoRow and button below is stacked in the caller's column
 * in the order written.
 */
@Composable
fun ColumnScope.TaskShowContent(taskState: TaskShowState) {
    val task = taskState.taskData.task
    Text(stringResource(TaskResourceMapper.descriptionFor(task.taskType)))
    Text(stringResource(TaskResourceMapper.statusLabelFor(task.status)), style = MaterialTheme.typography.labelLarge)
    // Each warning adds one error-coloured line. Both missing-tag variants share one message, and
    // TooLate shows the task's due date itself rather than a sentence.
    taskState.warningMessages.forEach { warning ->
        val text = when (warning) {
            TaskWarning.MissingTag, TaskWarning.MissingTagFOrEarTag -> stringResource(Res.string.missing_ear_tag)
            TaskWarning.TooLate -> task.dueDate.toString()
        }
        Text(text, color = MaterialTheme.colorScheme.error)
    }
    // Shown only when the last send left an error text. singleLine = false lets a long server
    // message wrap.
    task.lastSentError?.let {
        InfoRow(label = stringResource(Res.string.task_status_server_failure), value = it, singleLine = false)
    }
    taskState.farm?.let { InfoRow(label = stringResource(Res.string.exploitation), value = it) }
    // Present only when the task's data carries an animal. The row shows its code, falling back to
    // its id for an animal without a code, and a click opens that animal by id.
    taskState.taskData.vaca?.vaca?.let { animal ->
        InfoRow(label = stringResource(Res.string.Code), value = animal.code ?: animal.id, onClick = { taskState.showAnimal(animal.id) })
    }
    // Terminal tasks get no buttons. send_now triggers onRunTaskWithAuto and confirm_task triggers
    // onSetTaskCompleted.
    if (!task.isStatusTerminal) {
        ActionButton(stringResource(Res.string.send_now), taskState.onRunTaskWithAuto)
        ActionButton(stringResource(Res.string.confirm_task), taskState.onSetTaskCompleted)
    }
    // Composed on every pass; when it appears is left to confirmationDialogState. The dialog's
    // text and its confirm button both use the confirm_task string.
    MyConfirmationAlertDialogWState(
        state = taskState.confirmationDialogState,
        dialogTitle = stringResource(TaskResourceMapper.titleFor(task.taskType)),
        dialogText = stringResource(Res.string.confirm_task),
        confirmText = stringResource(Res.string.confirm_task),
        dismissText = stringResource(Res.string.dialog_dismiss),
    )
}
