package net.zalvitro.ui.animal2

import kotlin.time.Clock
import kotlin.time.Duration

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import net.zalvitro.ui.base.UiText

/** Dates as the screens show them (dd/MM/yyyy, in the device's zone) and ages as years, months and days. */
object DateFormatter {

    fun format(date: LocalDate): String =
        "${date.day.toString().padStart(2, '0')}/${(date.month.ordinal + 1).toString().padStart(2, '0')}/${date.year}"

    fun format(instant: Instant): String =
        format(instant.toLocalDateTime(TimeZone.currentSystemDefault()).date)

    fun formatDate(date: LocalDate): String = format(date)

    /** "1y 2m 3d"; zero parts are left out, zero days kept with [includeZeroDays]. */
    fun formatPeriod(period: DatePeriod, includeZeroDays: Boolean = false): UiText {
        val parts = buildList {
            if (period.years != 0) add("${period.years}y")
            if (period.months != 0) add("${period.months}m")
            if (period.days != 0 || includeZeroDays) add("${period.days}d")
        }
        return UiText.Plain(parts.joinToString(" "))
    }

    /** How long ago [instant] was. */
    fun timeSince(instant: Instant): Duration = Clock.System.now() - instant

    /** "2d 3h"; days and hours, minutes under an hour. */
    fun formatDuration(duration: Duration): String = duration.toComponents { days, hours, minutes, _, _ ->
        when {
            days > 0 -> "${days}d ${hours}h"
            hours > 0 -> "${hours}h"
            else -> "${minutes}m"
        }
    }
}

/** [DateFormatter.format] in the call form the screens import: formatDate(date). */
fun formatDate(date: LocalDate): String = DateFormatter.format(date)

fun formatDate(instant: Instant): String = DateFormatter.format(instant)

/** [formatDate] in the extension form the subscription screen and the drawer call. */
@JvmName("formatDateOf")
fun Instant.formatDate(): String = DateFormatter.format(this)

fun Duration.formatDuration(): String = DateFormatter.formatDuration(this)
