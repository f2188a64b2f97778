/*
 * Shifts an Instant back by whole days using Duration subtraction; negative days move it forward.
 */
package net.zalvitro.animal.loader

import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

private fun subtractDaysInternal(base: Instant, days: Int): Instant {
    return base - days.days
}

/**
 * 返回比该时刻早 [days] 天的时刻。
 */
fun Instant.subtractDays(days: Int): Instant {
    return subtractDaysInternal(this, days)
}
