/*
 * Signals an untrusted server certificate. The message is formatted from the source's text and
 * then details, while reason is kept as a property but left out of the message.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.untrustedCertificateError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class UntrustedCertificateException(source: SirImpl?, val reason: String, val details: String) : SirException(
    source,
    Res.string.untrustedCertificateError.toUiText(
        listOf(
            source.toUiText(),
            details.toUiText()
        )
    )
)
