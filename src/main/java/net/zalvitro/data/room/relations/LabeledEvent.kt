/*
 * Mutable holder that pairs a text label with an event kind and a timestamp.
 */
package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.EventType
import kotlin.time.Instant

class LabeledEvent(
    var label: String,
    var kind: EventType,
    var timestamp: Instant
)
