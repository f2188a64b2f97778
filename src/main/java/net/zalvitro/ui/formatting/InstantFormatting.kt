package net.zalvitro.ui.formatting

import kotlin.time.Duration
import kotlin.time.Instant
import net.zalvitro.ui.animal2.DateFormatter

/** The day of an instant, as the app writes dates. */
fun formatDate(instant: Instant): String = DateFormatter.format(instant)

/** A time left (negative once past) in whole days, or hours when under a day. */
fun formatDuration(duration: Duration): String? = when {
    duration.inWholeDays != 0L -> "${duration.inWholeDays} d"
    else -> "${duration.inWholeHours} h"
}
