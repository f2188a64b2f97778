/*
 * Builds the screen for adding authentication data, where a certificate sign-in walks the user
 * through two numbered steps. The first overload gets a view model from a factory, collects its UI
 * state with lifecycle awareness and hands only that state to the second overload. The second
 * overload passes the state to a shared logged-out card screen, supplying a title lambda and a
 * body lambda that each receive the loaded view state. When the view state carries a certificate,
 * the body shows the steps: the form and save button stay hidden until the certificate is
 * verified. The previews build sample states for a certificate that is being rechecked and for one
 * that is verified.
 */
package net.zalvitro.ui.tasks.authdatum.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Caption
import net.zalvitro.design.components.Icon
import net.zalvitro.design.components.Label
import net.zalvitro.design.components.SectionCard as Section
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.fullWidthButton
import net.zalvitro.design.components.AppIcons
import net.zalvitro.integrations.core.CertificateFormatter
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.VerificationState
import net.zalvitro.models.enums.AuthType
import net.zalvitro.resources.AnimalStrings
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.ErrorMessages2
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.AuthDataForm
import net.zalvitro.ui.tasks.authdatum.AuthDataFormView
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateCard
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateState
import net.zalvitro.ui.tasks.authdatum.screen.AuthDatumViewState
import net.zalvitro.ui.tasks.authdatum.screen.AuthDatumFormBody
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AddAuthDataScreen(
    uiDiComponent: UiModule,
    onAuthenticationSuccessStep: AuthDataAction
) {
    // The initializer lambda runs only when no view model exists yet for this store owner, so the
    // factory is not called again on recomposition.
    val viewModel: AuthDataViewModel = viewModel {
        AuthDataViewModelFactory.create(uiDiComponent, onAuthenticationSuccessStep)
    }

    // Collection pauses while the lifecycle is below STARTED, and each new value triggers a
    // recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Passing only the state keeps the overload below independent of the view model.
    AddAuthDataScreen(state = state)
}

@Composable
fun AddAuthDataScreen(
    state: LoadAndBackState<AuthDatumViewState>
) {
    LoadWithBackStateScreens.loadAndBackStateLoggedOutWithCardScreen(
        loadState = state,
        topBarTitle = { viewState ->
            val valueOfDiP = viewState.sirImpl?.let {
                CertificateFormatter.format(it)
            } ?: stringResource(ErrorMessages.fallbackResource(Res2.StringKeys))
            stringResource(ResourceMapper.formatResource(Res2.StringKeys), valueOfDiP)
        },
        body = { viewState ->
            // A registry signed in to with a certificate shows its steps; a password login only the form.
            viewState.certificate?.let { certificate ->
                AddAuthDataSteps(
                    state = viewState,
                    certificateState = certificate
                )
            } ?: AuthDatumFormBody(viewState)
        }
    )
}

@Preview
@Composable
private fun AddAuthDataStepsCertificatePendingPreview() {
    AppTheme {
        val sampleData = remember { SampleData }
        // With recheckInProgress true, the certificate's verification becomes CheckingState even
        // though verified is true, so the step 1 check mark still shows.
        AddAuthDataSteps(
            state = createViewState(
                sampleData = sampleData,
                verification = sampleData.certificateVerification
            ),
            certificateState = sampleData.certificateState(
                verified = true,
                recheckInProgress = true,
                changeCertificateVisible = false
            )
        )
    }
}

@Preview
@Composable
private fun AddAuthDataStepsCertificateVerifiedPreview() {
    AppTheme {
        val sampleData = remember { SampleData }
        // Here the verification is VerifiedState and verified is true, so step 1 is marked done
        // and the form is shown.
        AddAuthDataSteps(
            state = createViewState(
                sampleData = sampleData,
                verification = sampleData.verifiedCertificateVerification
            ),
            certificateState = sampleData.certificateState(
                verified = true,
                changeCertificateVisible = false
            )
        )
    }
}


/**
 * AddAuthDataSteps reads the separately passed certificateState rather than this certificate. The
 * fifth argument here is true only when the given verification is a VerifiedState.
 */
internal fun createViewState(
    sampleData: SampleData,
    verification: VerificationState
) = AuthDatumViewState(
    form = FormDataState(AuthDataForm(AuthType.PASSWORD), {_ ->}),
    sirImpl = SirImpl.DEFAULT,
    onSave = {},
    certificate = DeviceCertificateState(
        SirImpl.DEFAULT,
        CertificateStoreKind.SHARED_STORE,
        verification,
        false,
        verification is VerificationState.VerifiedState,
        {},
        {},
        {},
        {}
    )
)

@Composable
internal fun AddAuthDataSteps(
    state: AuthDatumViewState,
    certificateState: DeviceCertificateState
) {
    // Uses the same null fallback as the top bar title, and the result appears only in the caption
    // shown while the certificate is unverified.
    val deviceIdentification = state.sirImpl?.let {
        CertificateFormatter.format(it)
    } ?: stringResource(ErrorMessages.fallbackResource(Res2.StringKeys))

    // The check mark on step 1 follows the certificate's verified flag.
    StepTitle(
        number = 1,
        title = stringResource(AnimalStrings.resourceFor(Res2.StringKeys)),
        done = certificateState.verified
    )

    DeviceCertificateCard(
        state = certificateState,
        showTitle = false,
        modifier = Modifier.padding(bottom = 16.dp)
    )

    // Step 2 is never marked done on this screen.
    StepTitle(
        number = 2,
        title = stringResource(ResourceMapper.titleResource(Res2.StringKeys)),
        done = false
    )

    // While verified is false, the caption replaces the form, so saving cannot be reached until
    // the certificate is verified.
    if (certificateState.verified) {
        FormContainer {
            AuthDataFormView(
                form = state.form.component1(),
                onUpdate = state.form.updater
            )
            ActionButton(
                text = stringResource(ResourceMapper.resourceFor(Res2.StringKeys)),
                onClick = state.onSave,
                modifier = Modifier.fullWidthButton()
            )
        }
    } else {
        Section {
            Caption(
                stringResource(
                    ErrorMessages2.resourceFor(Res2.StringKeys),
                    deviceIdentification
                ),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

@Composable
private fun StepTitle(
    number: Int,
    title: String,
    done: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // For example, number 1 and title "Certificate" give the label "1. Certificate".
        Label("$number. $title")
        if (done) {
            Icon(AppIcons.check, tint = AppTheme.colors().primary)
        }
    }
}

// The certificate samples the previews above show.
private val SampleData.certificateVerification: VerificationState get() = VerificationState.NotVerifiedState(null)

/**
 * A fixed subject string gives the verified sample a holder to display.
 */
private val SampleData.verifiedCertificateVerification: VerificationState get() = VerificationState.VerifiedState("CN=Sample Holder")

/**
 * The verification is chosen in order: recheckInProgress wins, then verified, otherwise the
 * not-verified sample. For example, verified = true with recheckInProgress = true gives
 * CheckingState. The fourth argument is the negation of verified, and the sixth is null when
 * changeCertificateVisible is false.
 */
private fun SampleData.certificateState(
    verified: Boolean,
    recheckInProgress: Boolean = false,
    changeCertificateVisible: Boolean = true,
) = DeviceCertificateState(
    SirImpl.DEFAULT,
    CertificateStoreKind.SHARED_STORE,
    if (recheckInProgress) VerificationState.CheckingState else if (verified) verifiedCertificateVerification else certificateVerification,
    !verified,
    verified,
    if (changeCertificateVisible) ({}) else null,
    {},
    {},
    {},
)
