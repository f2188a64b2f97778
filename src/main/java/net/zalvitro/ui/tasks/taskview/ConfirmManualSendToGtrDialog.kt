package net.zalvitro.ui.tasks.taskview

import androidx.compose.runtime.Composable
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.accept
import net.zalvitro.resources.cancel
import net.zalvitro.resources.manualNotificationText
import net.zalvitro.resources.manualNotificationTitle
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

/** Asks before a task is marked as notified by hand, outside the registry [sirImplementation]. */
@Composable
fun ConfirmManualSendToGtrDialog(dialogState: ConfirmationDialogState, sirImplementation: SirImpl?) =
    MyConfirmationAlertDialogWState(
        state = dialogState,
        dialogTitle = stringResource(Res.string.manualNotificationTitle),
        dialogText = stringResource(Res.string.manualNotificationText, sirImplementation.toUiString()),
        confirmText = stringResource(Res.string.accept),
        dismissText = stringResource(Res.string.cancel),
    )
