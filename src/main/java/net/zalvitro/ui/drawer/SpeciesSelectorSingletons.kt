/*
 * Supplies one shared composable that shows SpeciesSelector with all Species entries and
 * Species.DEFAULT selected; choosing a species does nothing.
 */
package net.zalvitro.ui.drawer

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.Species

object SpeciesSelectorSingletons {
    val speciesSelectorContent: @Composable () -> Unit = {
        val species = Species.entries
        val selected = Species.DEFAULT
        SpeciesSelector(species, selected) {}
    }
}
