package net.zalvitro.ui.user.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormInputField
import app.form.FormState
import app.form.TextConfig
import app.form.TextFieldElement
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.deleteAccount
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.CollapseButton
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun DeleteAccountScreen(uiDiComponent: UiDiComponent) {

    // The factory lambda runs only when this owner has no DeleteAccountViewModel yet, so
    // recomposition and configuration changes reuse the same instance.
    val viewModel: DeleteAccountViewModel = viewModel {
        createDeleteAccountViewModel(
            uiDiComponent,
            this,
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so no form updates are drawn off
    // screen.
    val deleteState by viewModel.uiState.collectAsStateWithLifecycle()

    // The stateless overload below only reads the state it is given.
    DeleteAccountScreen(deleteState)
}

@Composable
fun DeleteAccountScreen(
    loadState: LoadAndBackState<DeleteAccountState>,
) {
    loadState.loadAndBackStateDataScreenWithList(
        button = { data -> DeleteAccountButtonLabel(data) },
        screen = { data ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(4.dp),
            ) {
                // Rebuilt on each recomposition from the current form, and edits go back through
                // mapForm, so the typed text lives in the view model's form state.
                val captionFormState =
                    FormState<String>(
                        initial = data.form.form.inputEmailConfirm,
                        onChanged = {
                            data.form.mapForm { copy(inputEmailConfirm = it) }
                        },
                        validate = {
                            if (it != data.form.form.email) "E-mail does not match current user"
                            else null
                        },
                        allowErrors = data.form.allowValidation,
                    )

                FormInputField(
                    title = "Delete account",
                    form = captionFormState,
                    state = TextConfig(
                        maxLines = 5,
                        minLines = 3,
                    ),
                    element = TextFieldElement(),
                )

                // taped is true whenever allowValidation is not exactly true, which includes null.
                CollapseButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { data.onDelete() },
                    taped = data.form.allowValidation != true,
                ) {
                    Text(
                        text = stringResource(Res.string.deleteAccount),
                    )
                }

            }
        },
    )
}

/**
 * The label ignores data and always shows the conflictMessage string.
 */
@Composable
private fun DeleteAccountButtonLabel(data: DeleteAccountState) =
    stringResource(Res.string.conflictMessage)

private fun createDeleteAccountViewModel(
    uiDiComponent: UiDiComponent,
    extras: CreationExtras,
) = createViewModel(uiDiComponent)
