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

/** A day as the app writes dates. */
fun formatDate(date: kotlinx.datetime.LocalDate): String = DateFormatter.format(date)

/** An age as years, months and days ("1y 2m 3d"). */
fun formatPeriod(period: kotlinx.datetime.DatePeriod): net.zalvitro.ui.base.UiText = DateFormatter.formatPeriod(period)

/** A farm's name, or its registry code when it has none. */
fun exploitationName(exploitation: net.zalvitro.models.Exploitation): String = exploitation.name ?: exploitation.code
