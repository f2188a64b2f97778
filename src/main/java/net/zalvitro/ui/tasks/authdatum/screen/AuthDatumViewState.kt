/*
 * Holds everything the auth-data form body renders: the form state, the save callback, and the
 * implementation and certificate state, both of which default to null.
 */
package net.zalvitro.ui.tasks.authdatum.screen

import app.form.FormDataState
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.tasks.authdatum.AuthDataForm
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateState

data class AuthDatumViewState(
    val form: FormDataState<AuthDataForm>,
    val onSave: () -> Unit,
    val sirImpl: SirImpl? = null,
    val certificate: DeviceCertificateState? = null,
)
