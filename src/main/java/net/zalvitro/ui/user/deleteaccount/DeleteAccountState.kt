/*
 * Pairs the deletion form's state with the callback that submits it.
 */
package net.zalvitro.ui.user.deleteaccount

import app.form.FormDataState

data class DeleteAccountState(
    val form: FormDataState<DeleteAccountForm>,
    val onDelete: () -> Unit
)
