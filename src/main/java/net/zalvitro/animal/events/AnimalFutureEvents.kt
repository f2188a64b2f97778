/*
 * Immutable record linking an animal's origin event and instant to a future event and instant.
 */
package net.zalvitro.animal.events

import kotlin.time.Instant
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType

/**
 * confirmed defaults to true when callers omit it.
 */
data class AnimalFutureEvents(
    val vaca: Vaca,
    val origindate: Instant,
    val originEventType: EventType,
    val futureDate: Instant,
    val futureEventType: EventType,
    val averageTimeDays: Int,
    val confirmed: Boolean    = true
)
