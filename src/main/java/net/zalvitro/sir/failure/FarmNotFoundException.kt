/*
 * Signals a missing farm. The farmNotFoundError resource gets two arguments: the farm id first and
 * the source's text second, in that list order.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.farmNotFoundError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class FarmNotFoundException(source: SirImpl?, farmId: String) : SirException(
    source,
    Res.string.farmNotFoundError.toUiText(
        listOf(
            farmId.toUiText(),
            source.toUiText()
        )
    )
)
