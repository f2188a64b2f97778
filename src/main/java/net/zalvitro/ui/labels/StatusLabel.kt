package net.zalvitro.ui.labels

import net.zalvitro.models.enums.Species
import net.zalvitro.ui.animal2.VacaGrouping
import org.jetbrains.compose.resources.StringResource

/** The species' status label (its own for horses, the default for the others). */
object StatusLabel {
    fun getStatusLabel(species: Species?): StringResource = with(VacaGrouping) { species.getStatusLabel() }
}
