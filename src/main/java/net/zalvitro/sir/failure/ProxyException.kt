/*
 * Signals a proxy failure; the user message is the proxyError resource given the source's text as
 * its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.proxyError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class ProxyException(source: SirImpl?) : SirException(
    source,
    Res.string.proxyError.toUiText(
        source.toUiText()
    )
)
