/*
 * Signals a cancelled request; the user message is the cancelledError resource given the source's
 * text as its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancelledError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class CancelledException(source: SirImpl?) : SirException(
    source,
    Res.string.cancelledError.toUiText(
        source.toUiText()
    )
)
