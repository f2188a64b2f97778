/*
 * Signals a timeout; the user message is the timeoutError resource given the source's text as its
 * argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.timeoutError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class TimeoutException(source: SirImpl?) : SirException(
    source,
    Res.string.timeoutError.toUiText(
        source.toUiText()
    )
)
