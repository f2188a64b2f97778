package net.zalvitro.usecase

import net.zalvitro.models.SpeciesSelection

/**
 * Almacena en memoria la selección de especies.
 */
class SpeciesSelectionHolder(
    var selection: SpeciesSelection
)
