/*
 * Carries the login form data and the callbacks the screen's buttons invoke.
 */
package net.zalvitro.ui.user.log

import app.form.FormDataState

data class UserLogState(
    val formDataState: FormDataState<UserLogForm>,

    val onLogIn: () -> Unit,
    val onNavigateToSingUp: () -> Unit,
    val onRequestPassword: () -> Unit,
)
