package net.zalvitro.cleanup2

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType

/**
 * True for a group with no events, since all() on an empty list is true.
 */
fun allItemsAllowed(parent: EventGroupWithDetails): Boolean =
    parent.events.all { it.event.eventKind in EventType.allowedKinds() }

/** The kinds of event that bring an animal in; their groups go with the animal. */
fun EventType.Companion.allowedKinds(): List<EventType> = listOf(EventType.ARRIVAL, EventType.BIRTH, EventType.IMPORTED)
