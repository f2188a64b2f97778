/*
 * Bundles the reminder form's data with its request and sign-in callbacks.
 */
package net.zalvitro.ui.user.form

import app.form.FormDataState

data class RememberPasswordState(
    val formDataState: FormDataState<RememberPasswordForm>,
    val onRequestPassword: () -> Unit,
    val onSignIn: () -> Unit
)
