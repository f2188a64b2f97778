package net.zalvitro.ui.user.signup

import app.form.FormDataState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.Country

/**
 * Lambda fields compare by identity, so fresh callbacks make otherwise equal states unequal.
 */
data class SignUpState(
    val formDataState: FormDataState<SignUpForm>,
    val countrySelectInputState: SelectInputState<Country>,
    val onSignUp: (String) -> Unit,
    val onNavigateToLogin: () -> Unit,
    val onDemoUser: () -> Unit
)
