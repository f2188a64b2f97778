/*
 * Signals a connection failure; the user message is the connectionError resource given the
 * source's text as its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.connectionError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class ConnectionException(source: SirImpl?) : SirException(
    source,
    Res.string.connectionError.toUiText(
        source.toUiText()
    )
)
