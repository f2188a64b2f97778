/*
 * Public Instant helpers that compare against the system clock. isInFuture is true for instants
 * after now, and elapsedSinceNow is now minus the instant, which is negative for future instants.
 */
package net.zalvitro.events

import app.flow.combine.now
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.Clock

@OptIn(ExperimentalTime::class)
private fun Instant.isAfterNow(): Boolean = this > Clock.System.now()

@OptIn(ExperimentalTime::class)
private fun Instant.durationSinceNow(): Duration = Clock.System.now() - this

@OptIn(ExperimentalTime::class)
fun Instant.isInFuture(): Boolean = isAfterNow()

@OptIn(ExperimentalTime::class)
fun Instant.elapsedSinceNow(): Duration = durationSinceNow()
