/*
 * Signals no connection. The noConnectionError message is used without arguments, so the text does
 * not name the source.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.noConnectionError
import net.zalvitro.ui.base.toUiText

class NoConnectionException(source: SirImpl?) : SirException(
    source,
    Res.string.noConnectionError.toUiText()
)
