package app.flow.combine

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.toLocalDateTime

/** Today's date in the system time zone. */
fun LocalDate.Companion.today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

object DateTimeUtils {
    /** The calendar day of [instant] in the system time zone. */
    fun toLocalDate(instant: Instant): LocalDate =
        instant.toLocalDateTime(TimeZone.currentSystemDefault()).date

    /** Time from now until [instant]; negative once it has passed. */
    fun timeUntil(instant: Instant): Duration = instant - Clock.System.now()
}
