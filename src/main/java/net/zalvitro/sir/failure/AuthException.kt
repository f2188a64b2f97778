/*
 * Signals an authentication failure, carrying its source and the authError resource formatted with
 * the source's text.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.authError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class AuthException(source: SirImpl?) : SirException(
    source,
    Res.string.authError.toUiText(
        source.toUiText()
    )
)
