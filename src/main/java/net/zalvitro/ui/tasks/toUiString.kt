/*
 * Turns an optional SirImpl into display text. It uses the formatted certificate when the receiver
 * is non-null and the formatter returns a string, and otherwise the conflict message resource. The
 * composable variant resolves that text to a String.
 */
package net.zalvitro.ui.tasks

import androidx.compose.runtime.Composable
import net.zalvitro.integrations.core.CertificateFormatter
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.fromResource
import net.zalvitro.ui.base.fromString

fun SirImpl?.toUiText(): UiText {
    this?.let {
        CertificateFormatter.format(this)?.let { formattedCertificate ->
            return fromString(formattedCertificate)
        }
    }

    return fromResource(Res2.StringKeys.ConflictMessage)
}

@Composable
fun SirImpl?.toUiString(): String {
    return toUiText().asString()
}
