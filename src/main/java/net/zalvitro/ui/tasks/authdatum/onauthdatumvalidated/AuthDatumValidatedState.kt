package net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

/**
 * State shown after a successful authentication; sirImpl may be null and is passed on unchanged to
 * toUiString, which names the registry.
 */
data class AuthDatumValidatedState(
    /** Current position step after a successful authentication*/
    val onAuthenticationSuccessStep: AuthDataAction,
    /** The current [SirImpl], if any */
    val sirImpl: SirImpl?,
    /** Action performed by the continue button */
    val onContinue: () -> Unit,
)
