/*
 * Signals an unavailable server; the user message is the serverUnavailableError resource given the
 * source's text as its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.serverUnavailableError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class ServerUnavailableException(source: SirImpl?) : SirException(
    source,
    Res.string.serverUnavailableError.toUiText(
        source.toUiText()
    )
)
