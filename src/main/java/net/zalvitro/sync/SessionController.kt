package net.zalvitro.sync

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * DEFAULT_TIMEOUT in the companion gives a 12-hour default session length.
 */
public interface SessionController {
    public suspend fun refresh()

    public fun connect()

    public fun disconnect()

    public fun reset()

    public fun isExpired(): Boolean

    /** Session lifecycle defaults. */
    public companion object {
        /** Default session timeout (12 hours). */
        public val DEFAULT_TIMEOUT: Duration = 12.hours

        /** How often a signed-in session schedules a full sync. */
        public val syncInterval: Duration = 30.minutes
    }
}
