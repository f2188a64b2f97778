/*
 * Draws the body of the auth-data screen. An optional device-certificate card sits on top,
 * followed by the editable form and a save button, unless the certificate blocks credentials.
 */
package net.zalvitro.ui.tasks.authdatum.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.buttonModifier
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.save
import net.zalvitro.ui.tasks.authdatum.AuthDataFormView
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateCard
import org.jetbrains.compose.resources.stringResource

/**
 * The form fields are bound to the state's updater, so edits flow back through it, and the save
 * button invokes onSave.
 */
@Composable
private fun FormBodyContent(state: AuthDatumViewState, columnScope: ColumnScope) {
    AuthDataFormView(state.form.formData, state.form.updater)
    ActionButton(
        text = stringResource(Res.string.save),
        onClick = state.onSave,
        modifier = buttonModifier(Modifier)
    )
}

@Composable
fun AuthDatumFormBody(state: AuthDatumViewState) {
    // The card appears whenever certificate state exists, even when that state then hides the form
    // below.
    state.certificate?.let { certState ->
        DeviceCertificateCard(
            state = certState,
            modifier = Modifier.padding(bottom = 16.dp),
            true
        )
    }
    // A null certificate compares unequal to true, so the form still shows when there is no
    // certificate state.
    if (state.certificate?.blocksCredentials == true) return

    FormContainer {
        FormBodyContent(state, this)
    }
}
