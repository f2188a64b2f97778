package net.zalvitro.events

import app.flow.combine.now
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
private fun Instant.isAfterNow(): Boolean = this > Instant.now()

@OptIn(ExperimentalTime::class)
private fun Instant.durationSinceNow(): Duration = Instant.now() - this

/**
 * Strict comparison: an instant exactly equal to now is not in the future.
 */
@OptIn(ExperimentalTime::class)
fun Instant.isInFuture(): Boolean = isAfterNow()

/**
 * Positive for past instants and negative for future ones.
 */
@OptIn(ExperimentalTime::class)
fun Instant.elapsedSinceNow(): Duration = durationSinceNow()
