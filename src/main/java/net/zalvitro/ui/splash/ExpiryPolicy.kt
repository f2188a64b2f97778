/*
 * Combines a limit on launches with a three-day window from the first start into one boolean.
 */
package net.zalvitro.ui.splash

import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal object ExpiryPolicy {

    val EXPIRY_WINDOW = 3.days

    fun isExpired(launchCount: Int, maxLaunches: Int, firstStartedAt: Instant?, now: Instant): Boolean {
        val allowedByCount = launchCount < maxLaunches
        // A null first start passes; a first start on day 0 passes from day 3 on.
        val allowedByDays = firstStartedAt == null || now >= firstStartedAt + EXPIRY_WINDOW
        return allowedByCount && allowedByDays
    }
}
