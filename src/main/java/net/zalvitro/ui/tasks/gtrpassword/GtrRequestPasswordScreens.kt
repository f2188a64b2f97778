/*
 * Compose screens for the steps of requesting a GTR password: an intro with start and skip
 * choices, a six-field personal-data form, a sign step, a send step and closing instructions. Each
 * public screen passes its LoadAndBackState and a title lambda to
 * LoadWithBackStateScreens.loadAndBackStateDataScreen. The trailing lambda gets the loaded
 * GtrRequestPasswordState and renders one AppCard. Buttons and text fields hold no logic of their
 * own; they forward to callbacks, flags or the FormDataState carried by that shared state object.
 * The sign-form and send-form screens each remember their own file launcher, and each launcher
 * hands the picked PlatformFile to a different state callback. Every screen has a preview driven
 * by createPreviewState.
 */
package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.form.FormDataState
import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.config.ConfigAccess
import net.zalvitro.design.components.AppCard
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.PetTypeFilter
import net.zalvitro.design.components.PetTypeFilterField
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.SecondaryButton
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.buttonWidth
import net.zalvitro.design.components.rememberPetTypeFilter
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.Dimens
import net.zalvitro.filedialog.FileLauncher
import net.zalvitro.filedialog.rememberGeneratedFileLauncher
import net.zalvitro.resources.Res
import net.zalvitro.resources.dialog_confirm
import net.zalvitro.resources.gtr_download_clear
import net.zalvitro.resources.gtr_download_confirm
import net.zalvitro.resources.gtr_download_detail
import net.zalvitro.resources.gtr_download_file_label
import net.zalvitro.resources.gtr_download_form
import net.zalvitro.resources.gtr_download_text
import net.zalvitro.resources.gtr_form_submit
import net.zalvitro.resources.gtr_form_text
import net.zalvitro.resources.gtr_instructions_finish
import net.zalvitro.resources.gtr_instructions_step1_text
import net.zalvitro.resources.gtr_instructions_step1_title
import net.zalvitro.resources.gtr_instructions_step2_text
import net.zalvitro.resources.gtr_instructions_step2_title
import net.zalvitro.resources.gtr_instructions_text
import net.zalvitro.resources.gtr_intro_detail
import net.zalvitro.resources.gtr_intro_skip
import net.zalvitro.resources.gtr_intro_start
import net.zalvitro.resources.gtr_intro_text
import net.zalvitro.resources.gtr_submit_continue
import net.zalvitro.resources.gtr_submit_dialog_text
import net.zalvitro.resources.gtr_submit_dialog_title
import net.zalvitro.resources.gtr_submit_download_form
import net.zalvitro.resources.gtr_submit_send
import net.zalvitro.resources.gtr_submit_text
import net.zalvitro.ui.dialogs.ConfirmationAlertDialog
import net.zalvitro.ui.tasks.authdatum.configure.AuthDataHelp
import org.jetbrains.compose.resources.stringResource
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
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Returns a copy of the form with only name replaced, so the other five fields carry over. For
 * example, setting name to "A" on a form whose dni is "X1" leaves dni as "X1".
 */
private fun withFirstValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(name = value)

/**
 * Hands updater a function of the form it supplies, not the formData read during composition, so
 * the new value is merged into that form rather than into an older snapshot. The five pairs below
 * follow the same pattern, each touching one field: dni, region, location, phone and email.
 */
private fun applyFirstValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withFirstValue(value, current) }
}

private fun withSecondValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(dni = value)

private fun applySecondValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withSecondValue(value, current) }
}

private fun withThirdValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(region = value)

private fun applyThirdValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withThirdValue(value, current) }
}

private fun withFourthValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(location = value)

private fun applyFourthValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withFourthValue(value, current) }
}

private fun withFifthValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(phone = value)

private fun applyFifthValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withFifthValue(value, current) }
}

private fun withSixthValue(value: String, form: GtrRequestPasswordForm): GtrRequestPasswordForm =
    form.copy(email = value)

private fun applySixthValue(state: FormDataState<GtrRequestPasswordForm>, value: String) {
    state.updater { current -> withSixthValue(value, current) }
}

/**
 * Callback for the sign-form screen's launcher; the file chosen there goes to
 * downloadUnSignedDocument.
 */
private fun onFilePicked(state: GtrRequestPasswordState, file: PlatformFile) {
    state.downloadUnSignedDocument.invoke(file)
}

/**
 * Body of the sign-form card: explanatory text, a button to get the request form, a filter field,
 * and clear and confirm buttons that both act on that field.
 */
@Composable
private fun renderDownloadContent(
    launcher: FileLauncher,
    state: GtrRequestPasswordState,
    scope: ColumnScope,
) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(text = stringResource(Res.string.gtr_download_text), textAlign = TextAlign.Center)
        BodyText(text = stringResource(Res.string.gtr_download_detail), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Triggers the launcher built in renderDownloadSection, so the resulting file reaches
        // onFilePicked and not the send-form callback.
        SecondaryButton(
            text = stringResource(Res.string.gtr_download_form),
            onClick = { launchRequestFormFromDownload(launcher) },
            modifier = Modifier.buttonWidth(),
        )
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Remembered inside this composable, so the selection belongs to this card and persists
        // across recompositions; both buttons below read or reset it.
        val ganadosState = rememberPetTypeFilter()
        PetTypeFilterField(ganadosState, stringResource(Res.string.gtr_download_file_label))
        Column(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clearing resets two places at once: the state's signature through
            // updateSignature(null) and the local selection through clear().
            SecondaryButton(
                text = stringResource(Res.string.gtr_download_clear),
                onClick = { handleDismiss(state, ganadosState) },
                modifier = Modifier.buttonWidth(),
            )
            // Confirm passes the filter's current selection to generateSignedDocument; nothing
            // here checks that a selection was made first.
            PrimaryButton(
                text = stringResource(Res.string.gtr_download_confirm),
                onClick = { handleConfirm(state, ganadosState) },
                modifier = Modifier.buttonWidth(),
            )
        }
        Spacer(Modifier.height(Dimens.sectionSpacing))
    }
}

/**
 * The three launch helpers pass identical arguments, a fixed base name and the docx extension.
 * They differ only in the launcher the caller supplies, which decides which callback gets the
 * file.
 */
private fun launchRequestFormFromDownload(launcher: FileLauncher) {
    launcher.launch(
        "sollicitud-contrasenya-GTR",
        "docx"
    )
}

/**
 * Order matters only for readability: the state is told first, then the local field is emptied, so
 * both end up cleared before the next composition.
 */
private fun handleDismiss(state: GtrRequestPasswordState, filter: PetTypeFilter) {
    state.updateSignature.invoke(null)
    filter.clear()
}

/**
 * Reads selected at click time, so it reflects the latest choice rather than the value at
 * composition.
 */
private fun handleConfirm(state: GtrRequestPasswordState, filter: PetTypeFilter) {
    state.generateSignedDocument.invoke(filter.selected)
}

/**
 * Body of the intro card: a start button, plus a skip button outside demo mode.
 */
@Composable
private fun renderHeaderContent(state: GtrRequestPasswordState, scope: ColumnScope) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(text = stringResource(Res.string.gtr_intro_text), textAlign = TextAlign.Center)
        BodyText(text = stringResource(Res.string.gtr_intro_detail), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        PrimaryButton(
            text = stringResource(Res.string.gtr_intro_start),
            onClick = state.startPasswordProcess,
            modifier = Modifier.buttonWidth(),
        )
        // In demo mode the skip button is left out, so startPasswordProcess is the only action
        // offered on this screen.
        if (!state.isDemo) {
            PrimaryButton(
                text = stringResource(Res.string.gtr_intro_skip),
                onClick = state.passwordAllreadyPresent,
                modifier = Modifier.buttonWidth(),
            )
        }
    }
}

@Composable
private fun renderFormFieldsContent(state: GtrRequestPasswordState, scope: ColumnScope) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(text = stringResource(Res.string.gtr_form_text), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Every field shows formState.formData and writes through its apply helper, so the text
        // only changes once the state's form changes.
        val formState = state.dataForm
        AppTextFieldWithAction(
            value = formState.formData.name,
            onValueChange = { applyFirstValue(formState, it) },
            label = stringResource(nameLabel),
        )
        AppTextFieldWithAction(
            value = formState.formData.dni,
            onValueChange = { applySecondValue(formState, it) },
            label = stringResource(dniLabel),
        )
        AppTextFieldWithAction(
            value = formState.formData.region,
            onValueChange = { applyThirdValue(formState, it) },
            label = stringResource(regionLabel),
        )
        AppTextFieldWithAction(
            value = formState.formData.location,
            onValueChange = { applyFourthValue(formState, it) },
            label = stringResource(locationLabel),
        )
        AppTextFieldWithAction(
            value = formState.formData.phone,
            onValueChange = { applyFifthValue(formState, it) },
            label = stringResource(phoneLabel),
        )
        AppTextFieldWithAction(
            value = formState.formData.email,
            onValueChange = { applySixthValue(formState, it) },
            label = stringResource(emailLabel),
        )
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Sends the six fields as they stand to generateFilledForm; no validation or
        // required-field check happens on this screen.
        PrimaryButton(
            text = stringResource(Res.string.gtr_form_submit),
            onClick = state.generateFilledForm,
            modifier = Modifier.buttonWidth(),
        )
    }
}

/**
 * Body of the send-form card, whose button set depends on state.emailPrepared.
 */
@Composable
private fun renderSubmitContent(
    launcher: FileLauncher,
    state: GtrRequestPasswordState,
    scope: ColumnScope,
) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The configured display name is formatted into this text, as it is into the dialog text
        // in renderSubmitSection.
        BodyText(
            text = stringResource(Res.string.gtr_submit_text, ConfigAccess.current().displayName),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // Before emailPrepared is set, the user can download the form or send it, with send as the
        // primary action. Both branches use the same launcher, so a file picked from either one
        // ends up at onSecondFilePicked.
        if (!state.emailPrepared) {
            SecondaryButton(
                text = stringResource(Res.string.gtr_submit_download_form),
                onClick = { launchRequestFormFromSubmit(launcher) },
                modifier = Modifier.buttonWidth(),
            )
            PrimaryButton(
                text = stringResource(Res.string.gtr_submit_send),
                onClick = state.sendDocument,
                modifier = Modifier.buttonWidth(),
            )
        } else {
            // Once sent, sending again becomes secondary and continuing is the main action
            SecondaryButton(
                text = stringResource(Res.string.gtr_submit_download_form),
                onClick = { launchRequestFormFromPrompt(launcher) },
                modifier = Modifier.buttonWidth(),
            )
            SecondaryButton(
                text = stringResource(Res.string.gtr_submit_send),
                onClick = state.sendDocument,
                modifier = Modifier.buttonWidth(),
            )
            PrimaryButton(
                text = stringResource(Res.string.gtr_submit_continue),
                onClick = state.onEmailSent,
                modifier = Modifier.buttonWidth(),
            )
        }
    }
}

/**
 * Same arguments as launchRequestFormFromDownload; here the launcher comes from
 * renderSubmitSection.
 */
private fun launchRequestFormFromSubmit(launcher: FileLauncher) {
    launcher.launch(
        "sollicitud-contrasenya-GTR",
        "docx"
    )
}

/**
 * Callback for the send-form launcher; the chosen file goes to viewSignedDocument rather than to
 * downloadUnSignedDocument as on the sign-form screen.
 */
private fun onSecondFilePicked(state: GtrRequestPasswordState, file: PlatformFile) {
    state.viewSignedDocument.invoke(file)
}

/**
 * Used in the emailPrepared branch; it behaves exactly like launchRequestFormFromSubmit because it
 * gets the same launcher.
 */
private fun launchRequestFormFromPrompt(launcher: FileLauncher) {
    launcher.launch(
        "sollicitud-contrasenya-GTR",
        "docx"
    )
}

/**
 * Wraps the intro content in AppCard and passes the card's receiver along as scope; the other
 * section wrappers below follow the same shape.
 */
@Composable
internal fun renderHeaderSection(state: GtrRequestPasswordState) {
    AppCard {
        renderHeaderContent(state, this)
    }
}

@Composable
internal fun renderFormFields(state: GtrRequestPasswordState) {
    AppCard {
        renderFormFieldsContent(state, this)
    }
}

@Composable
internal fun renderDownloadSection(state: GtrRequestPasswordState) {
    // Built before the card and passed in, so renderDownloadContent only triggers the launcher and
    // does not decide where the picked file goes.
    val launcher = rememberGeneratedFileLauncher { file -> onFilePicked(state, file) }
    AppCard {
        renderDownloadContent(launcher, state, this)
    }
}

@Composable
internal fun renderSubmitSection(state: GtrRequestPasswordState) {
    // Bound to onSecondFilePicked, so a file obtained on this screen is routed to
    // viewSignedDocument.
    val launcher = rememberGeneratedFileLauncher { file -> onSecondFilePicked(state, file) }
    // The dialog is composed ahead of the card and driven entirely by state.confirmationDialog.
    // Whether it shows, and what confirming does, is decided by that state, not by this screen.
    ConfirmationAlertDialog(
        state.impossibleSendMailDialogState,
        stringResource(Res.string.gtr_submit_dialog_title),
        stringResource(Res.string.gtr_submit_dialog_text, ConfigAccess.current().displayName),
        stringResource(Res.string.dialog_confirm),
    )
    // The card is composed after the dialog. The dialog's title, text and confirm label are
    // resolved here, and its text includes the configured display name.
    AppCard {
        renderSubmitContent(launcher, state, this)
    }
}

/**
 * Body of the closing card: instructions, AuthDataHelp, two titled steps, and a finish button
 * wired to exitSuccessfully.
 */
@Composable
private fun renderFooterContent(state: GtrRequestPasswordState, scope: ColumnScope) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(text = stringResource(Res.string.gtr_instructions_text), textAlign = TextAlign.Center)
        AuthDataHelp()
        Spacer(Modifier.height(Dimens.sectionSpacing))
        SectionTitle(text = stringResource(Res.string.gtr_instructions_step1_title))
        BodyText(text = stringResource(Res.string.gtr_instructions_step1_text), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        SectionTitle(text = stringResource(Res.string.gtr_instructions_step2_title))
        BodyText(text = stringResource(Res.string.gtr_instructions_step2_text), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        PrimaryButton(
            text = stringResource(Res.string.gtr_instructions_finish),
            onClick = state.exitSuccessfully,
            modifier = Modifier.buttonWidth(),
        )
    }
}

@Composable
internal fun renderFooter(state: GtrRequestPasswordState) {
    AppCard {
        renderFooterContent(state, this)
    }
}

@Composable
fun GtrRequestPasswordYesNoPassScreen(
    state: LoadAndBackState<GtrRequestPasswordState>
) {
    // Read outside the title lambda. The safe call means toUiString runs on a null receiver
    // whenever valueOrNull returns null, for example before loading completes.
    val sirText = state.loadState.valueOrNull()?.sirImpl.toUiString()
    // The second argument produces the title through stringResource, filled in with sirText. The
    // trailing lambda receives the loaded GtrRequestPasswordState as data and renders the intro
    // card.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        state,
        { stringResource(Res.string.gtr_request_password_yes_no_pass_message, sirText) }
    ) { data ->
        renderHeaderSection(data)
    }
}

@Preview
@Composable
fun GtrRequestPasswordYesNoPassScreenPreview() {
    // Uses createPreviewState, whose callbacks are empty lambdas, so clicks in the preview change
    // nothing.
    GtrRequestPasswordYesNoPassScreen(createPreviewState())
}

/**
 * Form step: the title is a fixed label, and the content is the six-field card backed by
 * state.dataForm.
 */
@Composable
fun GtrRequestPasswordFillFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        state,
        { stringResource(Res.string.gtr_request_password_fill_form_label) }
    ) { data ->
        renderFormFields(data)
    }
}

@Preview
@Composable
fun GtrRequestPasswordFillFormScreenPreview() {
    GtrRequestPasswordFillFormScreen(createPreviewState())
}

/**
 * Sign step: the content is the download card, including its own remembered launcher and filter.
 */
@Composable
fun GtrRequestPasswordSignFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        state,
        { stringResource(Res.string.gtr_request_password_sign_form_label) }
    ) { data ->
        renderDownloadSection(data)
    }
}

@Preview
@Composable
fun GtrRequestPasswordSignFormScreenPreview() {
    GtrRequestPasswordSignFormScreen(createPreviewState())
}

/**
 * Send step: the content is the confirmation dialog plus the submit card, both driven by the
 * loaded state.
 */
@Composable
fun GtrRequestPasswordSendFormScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        state,
        { stringResource(Res.string.gtr_request_password_send_form_label) }
    ) { data ->
        renderSubmitSection(data)
    }
}

@Preview
@Composable
fun GtrRequestPasswordSendFormScreenPreview() {
    GtrRequestPasswordSendFormScreen(createPreviewState())
}

/**
 * Last step: the content is the instructions card, whose only action is exitSuccessfully.
 */
@Composable
fun GtrRequestPasswordFinishedScreen(state: LoadAndBackState<GtrRequestPasswordState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        state,
        { stringResource(Res.string.gtr_request_password_finished_label) }
    ) { data ->
        renderFooter(data)
    }
}

/**
 * Previews the finished screen with the same sample state as the other previews.
 */
@Preview
@Composable
fun GtrRequestPasswordFinishedScreenPreview() {
    GtrRequestPasswordFinishedScreen(createPreviewState())
}

// Sample state with no-op callbacks, used by the previews.
fun createPreviewState(): LoadAndBackState<GtrRequestPasswordState> =
    GtrRequestPasswordState(
        FormDataState(
            formData = GtrRequestPasswordForm(),
            updater = {}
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
