/*
 * Uses the given free text unchanged as the user message, with no resource lookup.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.base.toUiText

class CustomMessageException(source: SirImpl?, text: String) : SirException(
    source,
    text.toUiText()
)
