/*
 * Exposes a single shared constant, a two-minute kotlin.time Duration.
 */
package net.zalvitro.data.api

import kotlin.time.Duration.Companion.minutes

object Durations {
    val twoMinutes = 2.minutes
}
