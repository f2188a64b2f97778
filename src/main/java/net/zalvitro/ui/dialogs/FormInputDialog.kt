package net.zalvitro.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirm
import net.zalvitro.resources.dismiss
import org.jetbrains.compose.resources.stringResource

/**
 * A dialog editing the value of [state] while it is visible: the form gets the value and the updater that changes
 * it; confirm and dismiss go to the state's callbacks.
 */
@Composable
fun <T> FormInputDialog(
    state: FormDataDialogState<T>,
    title: String? = null,
    confirmButtonLabel: String = stringResource(Res.string.confirm),
    dismissButtonLabel: String = stringResource(Res.string.dismiss),
    form: @Composable (value: T, updater: (T.() -> T) -> Unit) -> Unit,
) {
    if (!state.visible) return
    AlertDialog(
        onDismissRequest = state.onDismissRequest,
        title = title?.let { { Text(it) } },
        text = { Column { form(state.value, state.valueUpdater) } },
        confirmButton = { TextButton(state.onConfirmation) { Text(confirmButtonLabel) } },
        dismissButton = { TextButton(state.onDismissRequest) { Text(dismissButtonLabel) } },
    )
}
