/*
 * Counts of groups and animals for one event type in the list summary.
 */
package net.zalvitro.ui.eventgroups.list

import net.zalvitro.models.enums.EventType

data class EventTypeSummary(
    val eventType: EventType,
    val groupCount: Int,
    val animalCount: Int,
)
