/*
 * Generic failure. The unknownError message takes no arguments, so the source is carried but not
 * named in the text.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.unknownError
import net.zalvitro.ui.base.toUiText

class UnknownException(source: SirImpl?) : SirException(
    source,
    Res.string.unknownError.toUiText()
)
