/*
 * Bundles a list filter, sort data and an optional species into one value that is compared by its
 * contents.
 */
package net.zalvitro.ui.animal.list2

import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.sort.AnimalSortData

data class AnimalListConfig(
    val animalListFilter: AnimalListFilter,
    val animalSortData: AnimalSortData,
    val species: Species?
)
