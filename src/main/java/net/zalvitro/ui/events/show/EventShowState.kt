/*
 * Holds the loaded event, with its group and vacas, for the show screen.
 */
package net.zalvitro.ui.events.show

import net.zalvitro.data.room.relations.EventWithGroupAndVacas

data class EventShowState(val event: EventWithGroupAndVacas)
