package net.zalvitro.animal.loader

import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

/** The date helpers, under the name their callers use. */
object DateMath {
/**
 * A negative count moves the instant backwards.
 */
fun addDays(instant: Instant, days: Int): Instant =
    instant.plus(days.days)

/**
 * This is a strict comparison, so equal instants give false.
 */
fun isBefore(current: Instant, target: Instant): Boolean {
    return current < target
}
}
