/*
 * Holds two extensions inside an object: species status labels and grouping animals by
 * exploitation id.
 */
package net.zalvitro.ui.animal2

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.status_caballar
import net.zalvitro.resources.status_default
import org.jetbrains.compose.resources.StringResource

object VacaGrouping {

    /**
     * Only Caballar differs; null and every other species get the default.
     */
    fun Species?.getStatusLabel(): StringResource {
        return if (this == Species.Caballar) Res.string.status_caballar else Res.string.status_default
    }


    /**
     * Throws if any Vaca has a null exploitationId.
     */
    @Deprecated("move form here, this is only uiString functions")

    fun List<Vaca>.groupVacasByGroup(): Map<String, List<Vaca>> = groupBy { it.exploitationId!! }
}
