/*
 * Holds the species list, current selection and change callback that SpeciesSelector draws from.
 */
package net.zalvitro.ui.drawer

import net.zalvitro.models.enums.Species

data class SpeciesSelectorState(
    val species: List<Species>,
    val selected: Species,
    val onChangeSpecieSelection: (Species) -> Unit
)
