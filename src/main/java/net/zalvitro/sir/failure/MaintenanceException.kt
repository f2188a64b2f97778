/*
 * Signals maintenance downtime; the user message is the maintenanceError resource given the
 * source's text as its argument.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.maintenanceError
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.tasks.toUiText

class MaintenanceException(source: SirImpl?) : SirException(
    source,
    Res.string.maintenanceError.toUiText(
        source.toUiText()
    )
)
