/*
 * Serializable event filter with one optional type group, null by default.
 */
package net.zalvitro.ui.events.list.filter

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.EventType

@Serializable
data class EventFilter(
    val eventTypeGroup: EventType.EventTypeGroup? = null,
)
