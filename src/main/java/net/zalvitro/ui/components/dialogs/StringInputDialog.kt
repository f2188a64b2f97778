package net.zalvitro.ui.components.dialogs

import androidx.compose.runtime.Composable
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog

/** The shared input dialog: [icon] draws the form over the state's value and updater; confirm/dismiss go to the state. */
@Composable
fun <T> StringInputDialog(
    state: FormDataDialogState<T>,
    icon: @Composable (T, (T.() -> T) -> Unit) -> Unit,
) = FormInputDialog(state, form = icon)
