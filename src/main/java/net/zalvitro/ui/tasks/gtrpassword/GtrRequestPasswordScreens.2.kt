package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.gtr_request_password_fill_form_label
import net.zalvitro.resources.gtr_request_password_finished_label
import net.zalvitro.resources.gtr_request_password_send_form_label
import net.zalvitro.resources.gtr_request_password_sign_form_label
import net.zalvitro.resources.gtr_request_password_yes_no_pass_message
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.tasks.toUiString
import app.form.FormDataState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Only this step's title takes an argument. Its message resource needs one format argument,
 * supplied by sirText.
 */
@Composable
fun GtrRequestPasswordYesNoPassScreen(
    state: LoadAndBackState<GtrRequestPasswordState>
) {
    // loadState.data is nullable, so sirImpl reaches toUiString as null whenever data is absent.
    // It is read here rather than inside the title lambda, and the message is formatted with that
    // value.
    val sirText = toUiString(state.loadState.data?.sirImpl)
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        state,
        { stringResource(Res.string.gtr_request_password_yes_no_pass_message, sirText) }
    ) {
    }
}

/**
 * Every preview builds its own copy of the sample state from createPreviewState, so each screen
 * renders with identical data.
 */
@Preview
@Composable
fun GtrRequestPasswordYesNoPassScreenPreview() {
    GtrRequestPasswordYesNoPassScreen(createPreviewState())
}

/**
 * This screen and the sign, send and finished screens differ only in their title resource. Each
 * passes the same state straight through.
 */
@Composable
fun GtrRequestPasswordFillFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        state,
        { stringResource(Res.string.gtr_request_password_fill_form_label) }
    ) {
    }
}

@Preview
@Composable
fun GtrRequestPasswordFillFormScreenPreview() {
    GtrRequestPasswordFillFormScreen(createPreviewState())
}

@Composable
fun GtrRequestPasswordSignFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        state,
        { stringResource(Res.string.gtr_request_password_sign_form_label) }
    ) {
    }
}

@Preview
@Composable
fun GtrRequestPasswordSignFormScreenPreview() {
    GtrRequestPasswordSignFormScreen(createPreviewState())
}

@Composable
fun GtrRequestPasswordSendFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        state,
        { stringResource(Res.string.gtr_request_password_send_form_label) }
    ) {
    }
}

@Preview
@Composable
fun GtrRequestPasswordSendFormScreenPreview() {
    GtrRequestPasswordSendFormScreen(createPreviewState())
}

@Composable
fun GtrRequestPasswordFinishedScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        state,
        { stringResource(Res.string.gtr_request_password_finished_label) }
    ) {
    }
}

@Preview
@Composable
fun GtrRequestPasswordFinishedScreenPreview() {
    GtrRequestPasswordFinishedScreen(createPreviewState())
}

// Sample state with no-op callbacks, used by the previews.
fun createPreviewState(): LoadAndBackState<GtrRequestPasswordState> =
    GtrRequestPasswordState(
        FormDataState(
            data = GtrRequestPasswordForm(),
            onFormDataChange = {}
        ),
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        true,
        {},
        ConfirmationDialogState(),
        false,
    ).fromValue({})
