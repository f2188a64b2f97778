/*
 * Signals rate limiting; the user message is the rateLimitError resource given the source's text
 * as its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.rateLimitError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class RateLimitException(source: SirImpl?) : SirException(
    source,
    Res.string.rateLimitError.toUiText(
        source.toUiText()
    )
)
