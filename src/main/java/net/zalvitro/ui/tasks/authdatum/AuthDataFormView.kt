/*
 * Renders the authentication form for an AuthDataForm, picking labels and rules from its authType.
 * Each input gets the shared onUpdate together with a copyValue lambda that rewrites one field via
 * data.copy. This lets the caller apply each change to its current form state.
 */
package net.zalvitro.ui.tasks.authdatum

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppText
import net.zalvitro.models.enums.AuthType
import net.zalvitro.ui.input.PasswordInputLabeled
import net.zalvitro.resources.Res
import net.zalvitro.resources.farmOsLoginUsernameLabel
import net.zalvitro.resources.passwordHelp
import net.zalvitro.resources.passwordLabel
import net.zalvitro.resources.tokenLabel
import net.zalvitro.resources.usernameLabel
import net.zalvitro.ui.input.PasswordInput
import net.zalvitro.ui.input.StringInputResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun AuthDataFormView(
    form: AuthDataForm,
    onUpdate: ((AuthDataForm) -> AuthDataForm) -> Unit
) {
    // The heading uses the same resource as the username field's label below, so both show the
    // same text.
    AppText(stringResource(labelResource(form.authType)))

    StringInputResource(
        initialValue = form.username,
        onUpdate = onUpdate,
        copyValue = { data, value -> data.copy(username = value) },
        labelResource = labelResource(form.authType),
        required = true
    )

    // The password is optional only for offline authentication
    PasswordInputLabeled(
        initialValue = form.password,
        onUpdate = onUpdate,
        copyValue = { data, value -> data.copy(password = value) },
        label = stringResource(hintResource(form.authType)),
        required = form.authType != AuthType.STORE_CERTIFICATE
    )

    // The help text appears only for STORE_CERTIFICATE, the one type whose password field is not
    // required.
    if (form.authType == AuthType.STORE_CERTIFICATE) {
        AppText(stringResource(Res.string.passwordHelp))
    }
}

/**
 * Picks the username field label: PASSWORD gets its own login label, and the other three types
 * share usernameLabel.
 */
fun labelResource(authType: AuthType): StringResource {
    return when (authType) {
        AuthType.FILE_CERTIFICATE -> Res.string.usernameLabel
        AuthType.PASSWORD -> Res.string.farmOsLoginUsernameLabel
        AuthType.CARD_CERTIFICATE -> Res.string.usernameLabel
        AuthType.STORE_CERTIFICATE -> Res.string.usernameLabel
    }
}

/**
 * Picks the second field's label: FILE_CERTIFICATE shows the token label, and every other type
 * shows the password label.
 */
fun hintResource(authType: AuthType): StringResource {
    return when (authType) {
        AuthType.FILE_CERTIFICATE -> Res.string.tokenLabel
        AuthType.PASSWORD -> Res.string.passwordLabel
        AuthType.CARD_CERTIFICATE -> Res.string.passwordLabel
        AuthType.STORE_CERTIFICATE -> Res.string.passwordLabel
    }
}
