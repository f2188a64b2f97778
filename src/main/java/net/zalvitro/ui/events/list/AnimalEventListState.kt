/*
 * Bundles the animal, its events, species, the active event filter and a callback taking a String
 * into one immutable value.
 */
package net.zalvitro.ui.events.list

import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.events.list.filter.EventFilterState

/**
 * As a data class, equals, hashCode and copy cover all five properties, including the showEvent
 * lambda.
 */
data class AnimalEventListState(
    val animal: AnimalDetail,
    val events: List<EventWithGroupAndVacas>,
    val species: Species,
    val eventFilterState: EventFilterState,
    val showEvent: (String) -> Unit,
)
