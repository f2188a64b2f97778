package net.zalvitro.ui.tasks.authdatum.factory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.BulletList
import net.zalvitro.design.components.CertCheckState
import net.zalvitro.design.components.StatusIcon
import net.zalvitro.design.components.StatusIndicator
import net.zalvitro.design.components.StyledText
import net.zalvitro.design.components.TextStyles
import net.zalvitro.design.components.Dimens
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.AnimalStrings
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.toUiString

/**
 * Creates the view model for the install root certificate flow and renders its collected state.
 *
 * @param uiDiComponent UI dependency injection component used to construct the view model.
 * @param sir Optional value passed to the view model factory; may be `null`.
 * @param host Host string passed to the view model factory.
 * @param authority Authority string passed to the view model factory.
 */
@Composable
fun InstallRootCertificateScreen(
    uiDiComponent: UiModule,
    sir: SirImpl?,
    host: String,
    authority: String
) {
    // The initializer runs only when no InstallRootCertificateViewModel exists yet in the current
    // ViewModelStore. Later changes to sir, host or authority do not reach an already created view
    // model.
    val viewModel: InstallRootCertificateViewModel =
        viewModel<InstallRootCertificateViewModel> {
            create(uiDiComponent, sir, host, authority)
        }

    // Collection pauses while the lifecycle is below STARTED, and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ScreenContent(state)
}

/**
 * Renders the install root certificate screen for a load-and-back state.
 *
 * @param state Current load-and-back state for the install root certificate flow.
 */
@Composable
fun ScreenContent(state: LoadAndBackState<InstallRootCertificateState>) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        backState = state,
        { stringResource(AnimalStrings.p(Res2.StringKeys)) }
    ) { data, _, _ -> InstallRootCertificateContent(data) }
}

/**
 * Render the root certificate install flow content for the current state.
 *
 * Displays a step indicator, the step-specific UI (download, install, trust, check) and the matching action buttons.
 *
 * @param state The state object describing the current step, the check result and the callbacks.
 */
@Composable
private fun InstallRootCertificateContent(
    state: InstallRootCertificateState
) {
    // Notifies the state every time the screen is resumed.
    LifecycleResumeEffect(Unit) {
        // Runs on every resume, including the first one, so the state can react each time the
        // screen comes back to the foreground.
        state.onResumed()
        // LifecycleResumeEffect requires a pause-or-dispose result; there is nothing to undo on
        // pause, so it is empty.
        onPauseOrDispose { }
    }

    // Indicator and label both derive from the enum, so reordering InstallStep changes the order
    // shown. With the four entries handled below, CHECK (ordinal 3) reads as step 4 of 4.
    val stepCount = InstallStep.entries.size

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingLarge()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge()),
        horizontalAlignment = Alignment.Start
    ) {
        // The indicator takes the zero-based ordinal, while the label adds 1 for a one-based
        // count.
        StatusIndicator.a(
            step = state.step.ordinal,
            totalSteps = stepCount,
            label = stringResource(
                AnimalStrings.h(Res2.StringKeys),
                state.step.ordinal + 1,
                stepCount
            )
        )

        // Exhaustive over InstallStep, so adding an entry requires a branch here and also changes
        // stepCount.
        when (state.step) {
            InstallStep.DOWNLOAD -> DownloadStep(state = state)
            InstallStep.INSTALL -> InstallStep(state = state)
            InstallStep.TRUST -> TrustStep(state = state)
            InstallStep.CHECK -> CheckStep(state = state)
        }

        StepButtons(state = state)
    }
}

/**
 * Renders the download step.
 *
 * Shows explanatory text; when a download callback is provided, also a list of hints and a download button,
 * otherwise a message naming the authority.
 *
 * @param state Current screen state containing the sir, the authority name, and the optional `onDownload` callback.
 */
@Composable
private fun DownloadStep(state: InstallRootCertificateState) {
    AppText3.caption(
        text = stringResource(
            ErrorMessages.aP(Res2.StringKeys),
            state.sir.toUiString()
        )
    )
    AppText3.title(text = stringResource(AnimalStrings.j(Res2.StringKeys)))
    // Without a download callback, no hints or button are shown, only a message naming the
    // authority.
    state.onDownload?.let { onDownload ->
        AppText3.caption(text = stringResource(AnimalStrings.i(Res2.StringKeys)))
        BulletList.a(
            header = stringResource(AnimalStrings.b(Res2.StringKeys)),
            items = listOf(
                stringResource(ErrorMessages.aU(Res2.StringKeys)),
                stringResource(ErrorMessages.aR(Res2.StringKeys))
            ),
            start = 1
        )

        ActionButton4.a(
            text = stringResource(ErrorMessages.aO(Res2.StringKeys)),
            onClick = onDownload,
            modifier = ActionButton4.b(Modifier)
        )
    } ?: AppText3.caption(
        text = stringResource(
            AnimalStrings.k(Res2.StringKeys),
            state.authority
        )
    )
}

/**
 * Renders the install step: instructions and two bullet lists, the second one showing the authority.
 *
 * @param state Current screen state containing the certificate authority.
 */
@Composable
private fun InstallStep(state: InstallRootCertificateState) {
    AppText3.title(text = stringResource(AnimalStrings.m(Res2.StringKeys)))
    AppText3.caption(text = stringResource(AnimalStrings.l(Res2.StringKeys)))

    BulletList.a(
        header = stringResource(AnimalStrings.d(Res2.StringKeys)),
        items = listOf(
            StyledText(text = stringResource(AnimalStrings.c(Res2.StringKeys)), bold = true),
            StyledText(text = "…", styles = TextStyles.plain)
        )
    )
    // The authority is shown as copyable code, so the exact name can be pasted where the
    // certificate is looked up.
    BulletList.a(
        header = stringResource(AnimalStrings.a(Res2.StringKeys)),
        items = listOf(
            StyledText(text = state.authority, styles = TextStyles.plain)
        ),
        code = stringResource(ErrorMessages.aV(Res2.StringKeys)),
        copyable = true
    )
}

/**
 * Renders the trust step: instructions naming the authority and two bullet lists,
 * the second one showing the authority.
 *
 * @param state Current UI state containing the authority.
 */
@Composable
private fun TrustStep(state: InstallRootCertificateState) {
    AppText3.title(text = stringResource(AnimalStrings.o(Res2.StringKeys)))
    // The authority name is inserted into the instruction text, matching the name shown in the
    // bullet list below.
    AppText3.caption(text = stringResource(AnimalStrings.n(Res2.StringKeys), state.authority))
    BulletList.a(
        header = stringResource(ErrorMessages.aQ(Res2.StringKeys)),
        items = listOf(
            StyledText(text = "…", styles = TextStyles.plain),
            StyledText(text = stringResource(ErrorMessages.aS(Res2.StringKeys)), bold = true)
        )
    )
    BulletList.a(
        header = stringResource(ErrorMessages.aS(Res2.StringKeys)),
        items = listOf(
            StyledText(text = state.authority, styles = TextStyles.monospace, bold = true)
        ),
        body = stringResource(ErrorMessages.aT(Res2.StringKeys))
    )
}

/**
 * Renders the final verification step showing the current certificate check state and the matching text.
 *
 * @param state State container providing the `sir` and the `CertCheckState` that determines which message to display.
 */
@Composable
private fun CheckStep(state: InstallRootCertificateState) {
    // Formatted once and shared by all three check messages.
    val sir = state.sir.toUiString()

    AppText3.title(text = stringResource(AnimalStrings.g(Res2.StringKeys)))

    // Exhaustive over CertCheckState: each result picks its own message, and every message is
    // formatted with the sir text.
    val checkText = when (state.check) {
        CertCheckState.a -> stringResource(
            ErrorMessages.aM(Res2.StringKeys),
            sir
        )
        CertCheckState.b -> stringResource(
            AnimalStrings.q(Res2.StringKeys),
            sir
        )
        CertCheckState.c -> stringResource(
            AnimalStrings.f(Res2.StringKeys),
            sir
        )
    }

    // The icon and the text come from the same check value, so they always describe the same
    // result.
    StatusIcon.a(
        state = state.check,
        text = checkText
    )
}

/**
 * Renders the navigation buttons based on the current step and check state.
 *
 * - When the current step is CHECK and the check state is `CertCheckState.b`, shows a single button that calls onDone.
 * - Otherwise renders a row with a back button and, when applicable, a next or check-again button.
 *
 * @param state Current UI state containing the active `step`, the `check` state for the CHECK step, and the navigation callbacks used by buttons.
 */
@Composable
private fun StepButtons(state: InstallRootCertificateState) {
    // When the CHECK step reports CertCheckState.b, the flow is finished. The early return skips
    // the back/next row entirely.
    if (state.step == InstallStep.CHECK && state.check == CertCheckState.b) {
        ActionButton4.a(
            text = stringResource(ErrorMessages.aN(Res2.StringKeys)),
            onClick = state.onDone,
            modifier = ActionButton4.b(Modifier)
        )
        return
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = Dimens.spacingLarge(),
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons use weight(1f) so they split the row equally; when the back button is alone
        // it takes the full width.
        ActionButton4.c(
            text = stringResource(ErrorMessages.aK(Res2.StringKeys)),
            onClick = state.onBack,
            modifier = Modifier.weight(1f)
        )
        // CHECK never shows a next button. It offers check-again only for CertCheckState.c, so for
        // CertCheckState.a only the back button appears.
        if (state.step != InstallStep.CHECK) {
            ActionButton4.a(
                text = stringResource(AnimalStrings.e(Res2.StringKeys)),
                onClick = state.onNext,
                modifier = Modifier.weight(1f)
            )
        } else if (state.check == CertCheckState.c) {
            ActionButton4.a(
                text = stringResource(ErrorMessages.aL(Res2.StringKeys)),
                onClick = state.onCheckAgain,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Builds a preview state for the given step with no-op callbacks.
 */
private fun SampleData.previewState(
    step: InstallStep,
    check: CertCheckState = CertCheckState.a
): InstallRootCertificateState = InstallRootCertificateState(
    sir = SirImpl.c,
    authority = "AC RAIZ FNMT-RCM SERVIDORES SEGUROS",
    step = step,
    check = check,
    onDownload = {},
    onNext = {},
    onBack = {},
    onCheckAgain = {},
    onResumed = {},
    onDone = {}
)

@Preview
@Composable
private fun InstallRootCertificateDownloadPreview() {
    PreviewHost.show {
        InstallRootCertificateContent(
            state = SampleData.previewState(InstallStep.DOWNLOAD)
        )
    }
}

@Preview
@Composable
private fun InstallRootCertificateTrustPreview() {
    PreviewHost.show {
        InstallRootCertificateContent(
            state = SampleData.previewState(InstallStep.TRUST)
        )
    }
}

@Preview
@Composable
private fun InstallRootCertificateCheckPreview() {
    PreviewHost.show {
        // The preview passes CertCheckState.b, so only the single done button renders instead of
        // the back/check-again row.
        InstallRootCertificateContent(
            state = SampleData.previewState(InstallStep.CHECK, CertCheckState.b)
        )
    }
}
