/*
 * Bundles the events, their species and the two callbacks that the short event list invokes when
 * tapped.
 */
package net.zalvitro.ui.animal.eventlist

import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.enums.Species

data class AnimalEventShortListState(
    val events: List<EventWithGroupAndVacas>,
    val species: Species,

    val viewFullList: () -> Unit,
    val showEvent: (String) -> Unit
)
