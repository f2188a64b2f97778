/*
 * Bundles everything the sign-up screen renders: the form data, the country picker state and the
 * callbacks for its three actions.
 */
package net.zalvitro.ui.user.signup

import app.form.FormDataState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.user.countries.Country

data class SignUpState(
    val formData: FormDataState<SignUpForm>,
    val countrySelectInput: SelectInputState<Country>,
    val onSignUp: (String) -> Unit,
    val onNavigateToLogin: () -> Unit,
    val onLoginAsDemoUser: () -> Unit
)
