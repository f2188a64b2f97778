/*
 * Builds the sign-up screen in Compose from a DI module. The module-based entry gets an
 * OnboardingViewModel through the current ViewModelStoreOwner, collects its view state, and hands
 * the loaded SignUpState to the stateless overload. That overload binds its inputs to a
 * FormDataState. Each edit goes through formData.updater with a copy of the SignUpForm, and the
 * form value it holds is read back to show the province picker and to tick the terms checkbox. The
 * buttons forward to callbacks in SignUpState, and sign-up also receives the current locale's
 * language code.
 */
package net.zalvitro.ui.user.signup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.SecondaryButton
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppTheme
import net.zalvitro.platform.DesktopPlatform
import net.zalvitro.platform.PlatformType
import net.zalvitro.resources.Res
import net.zalvitro.resources.accept_terms_1
import net.zalvitro.resources.accept_terms_2
import net.zalvitro.resources.can_update_property
import net.zalvitro.resources.country_disclaimer
import net.zalvitro.resources.email
import net.zalvitro.resources.error_message_2
import net.zalvitro.resources.error_message_3
import net.zalvitro.resources.home_content_info_2
import net.zalvitro.resources.last_name
import net.zalvitro.resources.login_as_demo_user
import net.zalvitro.resources.password
import net.zalvitro.resources.password_confirmation
import net.zalvitro.resources.phone
import net.zalvitro.resources.sign_in
import net.zalvitro.resources.sign_up
import net.zalvitro.resources.spanish_province_select_label
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.input.PasswordInput
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.composables.loadStateLoading
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySelectInput
import net.zalvitro.ui.user.spanishprovinces.SelectSpanishProvinceInput
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Test tag on the terms checkbox so UI tests can find and toggle it.
 */
val acceptTermsTag = "TEST_TAG_SIGN_UP_ACCEPT_TERMS"

@Preview
@Composable
fun UserSignUpScreenPreview() {
    // The preview's updater ignores every update, so the form stays at SignUpForm() and controls
    // such as the terms checkbox do not change when clicked.
    val formData =
        FormDataState(
            formData = SignUpForm(),
            updater = { _ -> },
        )
    val state =
        SignUpState(
            formData = formData,
            countrySelectInput = SelectInputState(),
            onSignUp = {},
            onNavigateToLogin = {},
            onLoginAsDemoUser = {},
        )
    UserSignUpScreen(state) {}
}

@Composable
fun UserSignUpScreen(uiDiComponent: UiModule) {
    // Keyed on uiDiComponent, so recomposition reuses the same initializer lambda and a new one is
    // built only when the module changes. viewModel() calls the initializer only when the owner's
    // store has no OnboardingViewModel yet.
    val createViewModelFunction =
        remember(uiDiComponent) {
            { creationExtras: CreationExtras -> createViewModel(uiDiComponent, creationExtras) }
        }

    // viewModel() needs a store to scope the instance to, so composing this without an owner fails
    // at once instead of creating an unscoped view model.
    val viewModelStoreOwner =
        LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // The instance belongs to viewModelStoreOwner, so repeated composition with the same owner
    // gets the same OnboardingViewModel back.
    val viewModel: OnboardingViewModel =
        viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            initializer = createViewModelFunction,
        )
    // Collection runs only while the lifecycle is at least STARTED. Reading .value here makes each
    // new view state recompose this function.
    val screenState = viewModel.viewState.collectAsStateWithLifecycle().value

    // The content lambda gets its SignUpState from screenState.loadState. Back navigation comes
    // from the view state's onNavigateUp, not from SignUpState.
    loadStateLoading(screenState.loadState) {
        UserSignUpScreen(
            state = it,
            onBack = screenState.onNavigateUp,
        )
    }
}

/**
 * Stateless overload: everything it shows comes from state and onBack, so previews and tests can
 * drive it without a view model.
 */
@Composable
fun UserSignUpScreen(
    state: SignUpState,
    onBack: () -> Unit,
) {
    val formData = state.formData
    // Held only in composition with remember, so it resets to false whenever this screen leaves
    // composition.
    var accepted by remember { mutableStateOf(false) }
    // Scrolling is enabled on every platform type except ANDROID.
    ScreenScaffold(
        title = stringResource(Res.string.sign_up),
        showBackButton = true,
        onNavigateUp = onBack,
        enableScroll = DesktopPlatform.getPlatformType() != PlatformType.ANDROID,
    ) {
        Text(stringResource(Res.string.error_message_3))
        Text(stringResource(Res.string.error_message_2))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                enabled = false,
                checked = true,
                onCheckedChange = {},
            )
            Text(stringResource(Res.string.home_content_info_2))
        }
        // Reads and writes the form field named by the SignUpForm descriptor through formData.
        StringInputForm(
            formData,
            SignUpForm.email,
            hint = stringResource(Res.string.email),
            modifier = Modifier.fillMaxWidth(),
        )
        PasswordInput(
            formData,
            SignUpForm.password,
            label = stringResource(Res.string.password),
            modifier = Modifier.fillMaxWidth(),
        )
        PasswordInput(
            formData,
            SignUpForm.passwordConfirmation,
            label = stringResource(Res.string.password_confirmation),
            modifier = Modifier.fillMaxWidth(),
        )
        StringInputForm(
            formData,
            SignUpForm.lastName,
            hint = stringResource(Res.string.phone),
            modifier = Modifier.fillMaxWidth(),
        )
        // Writes the chosen id into countryCode with copy. On recomposition, that new value
        // decides whether the Spanish province picker below is shown.
        CountrySelectInput(
            state = state.countrySelectInput,
            onIdValueChanged = {
                formData.updater { form ->
                    form.copy(countryCode = it)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            required = true,
        )
        Text(
            text = stringResource(Res.string.country_disclaimer),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 10.sp,
            textAlign = TextAlign.End,
        )
        // Users in Spain also pick their province.
        if (formData.formData.countryCode == CountryRepository.Companion.COUNTRY_CODE_SPAIN) {
            // Only the countryCode write above changes when the country changes. So with Spain
            // chosen and a region picked, switching to another country hides this picker but
            // leaves region unchanged in the form.
            SelectSpanishProvinceInput(
                value = formData.formData.region,
                label = stringResource(Res.string.spanish_province_select_label),
                onValueChanged = {
                    formData.updater { form ->
                        form.copy(region = it)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                required = true,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // checked reads from the form, so a tap changes the box only after the updater writes
            // acceptTerms back and the screen recomposes.
            Checkbox(
                modifier = Modifier.testTag(acceptTermsTag),
                checked = formData.formData.acceptTerms,
                onCheckedChange = { selected ->
                    formData.updater { form ->
                        form.copy(acceptTerms = selected)
                    }
                },
            )
            // The first string is plain text. The second is wrapped in a LinkAnnotation.Url, which
            // Compose opens through the platform URI handler when tapped and draws in the theme's
            // link color.
            Text(
                text =
                    buildAnnotatedString {
                        append(stringResource(Res.string.accept_terms_1))
                        withLink(
                            link =
                                LinkAnnotation.Url(
                                    url = "https://app.example/terms_of_service.txt",
                                    styles =
                                        TextLinkStyles(
                                            style =
                                                SpanStyle(
                                                    color = AppTheme.colors.link,
                                                ),
                                        ),
                                ),
                        ) {
                            append(stringResource(Res.string.accept_terms_2))
                        }
                    },
                fontSize = 12.sp,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Its value lives only in the local accepted state, not in the SignUpForm held by
            // formData.
            Checkbox(
                checked = accepted,
                onCheckedChange = {
                    accepted = it
                },
            )
            Text(
                text = stringResource(Res.string.can_update_property),
                fontSize = 12.sp,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Passes the current locale's language code to onSignUp, for example "es" under a Spanish
        // locale.
        PrimaryButton(
            text = stringResource(Res.string.sign_up),
            onClick = { state.onSignUp(Locale.current.language) },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Forwards straight to the state's login navigation callback.
        SecondaryButton(
            onClick = state.onNavigateToLogin,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(Res.string.sign_in))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Forwards straight to the state's demo-login callback.
        SecondaryButton(
            onClick = state.onLoginAsDemoUser,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(Res.string.login_as_demo_user))
        }
    }
}

/**
 * Called by the remembered initializer in the module-based overload. It builds the view model from
 * uiModule alone through OnboardingViewModel.create.
 */
private fun createViewModel(
    uiModule: UiModule,
    extras: CreationExtras,
): OnboardingViewModel =
    OnboardingViewModel.create(
        uiModule,
    )
