/*
 * Holds the future-event list, its filter state and a callback taking an animal id, which the
 * filter-bar composables receive.
 */
package net.zalvitro.ui.reproduction.animallist

import net.zalvitro.animal.events.AnimalFutureEvents
import net.zalvitro.ui.animal.filter.AnimalListFilterState

data class ListFutureBirthState(
    val list: List<AnimalFutureEvents>,
    val animalListFilterState: AnimalListFilterState,
    val viewAnimal: ((idAnimal: String) -> Unit)
)
