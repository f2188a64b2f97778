package net.zalvitro.cleanup2

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType

/**
 * True for a group with no events, since all() on an empty list is true.
 */
fun allItemsAllowed(parent: EventGroupWithDetails): Boolean =
    parent.events.all { it.event.eventKind in EventType.allowedKinds() }

/** The kinds a group may hold for the animal cleanup to remove it with its last event. */
private fun EventType.Companion.allowedKinds(): List<EventType> =
    net.zalvitro.animal.status.AnimalStatusUpdater.allowedEventTypes
