/*
 * Shows a UiMessage as a short snackbar and runs the optional action if the user presses the
 * snackbar's action. A null message launches nothing. The effect is keyed on the message, so a new
 * message cancels the current display and starts another.
 */
package net.zalvitro.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import net.zalvitro.ui.base.resolve
import net.zalvitro.ui.messages.UiMessage

@Composable
fun ShowMessageEffect(
    message: UiMessage?,
    onMessageShown: suspend (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    actionLabel: String? = null,
    action: (() -> Unit)? = null
) {
    message?.let {
        LaunchedEffect(it) {
            try {
                // The text is resolved inside the try, so a failure here still reaches the id
                // report below.
                val msg: String = it.text.resolve()
                val result: SnackbarResult = snackbarHostState.showSnackbar(
                    message = msg,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                )

                // Only a press of the action label runs it; a timeout or swipe does not.
                if (action != null && result == SnackbarResult.ActionPerformed) {
                    action.invoke()
                }
            } finally {
                // Report the message as shown even when showing it failed or was cancelled
                onMessageShown(it.messageId)
            }
        }
    }
}
