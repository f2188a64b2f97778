/*
 * Holds the failing source and a UiText. The message defaults to the text's toString() and is
 * passed to RuntimeException.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.base.UiText

open class SirException(
    val source: SirImpl?,
    val userMessage: UiText,
    override val message: String = userMessage.toString()
) : RuntimeException(message)
