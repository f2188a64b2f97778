/*
 * Fixed thirty-day retention span, exposed as a single Duration constant.
 */
package net.zalvitro

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object RetentionPolicy {
    val retention: Duration = 30.toDuration(DurationUnit.DAYS)
}
