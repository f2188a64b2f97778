package app.flow.combine

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

/** Today in the system's time zone. */
fun LocalDate.Companion.today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
/** The start of today in the system's time zone. */
fun Instant.Companion.today(): Instant = LocalDate.today().toInstant()

/** The current moment. */
fun Instant.Companion.now(): Instant = Clock.System.now()
fun Instant.Companion.current(): Instant = Clock.System.now()
fun Instant.Companion.currentInstant(): Instant = Clock.System.now()
fun Instant.Companion.systemNow(): Instant = Clock.System.now()

/** The moment in the system's time zone. */
fun Instant.toLocalDateTime(): LocalDateTime = toLocalDateTime(TimeZone.currentSystemDefault())
fun Instant.toLocalDate(): LocalDate = toLocalDateTime().date
fun Instant.toSystemLocalDateTime(): LocalDateTime = toLocalDateTime()
fun Instant.toUtcLocalDateTime(): LocalDateTime = toLocalDateTime(TimeZone.UTC)

/** The start of the day in the system's time zone. */
fun LocalDate.toInstant(): Instant = atStartOfDayIn(TimeZone.currentSystemDefault())
@JvmName("toInstantOf")
fun toInstant(date: LocalDate): Instant = date.toInstant()
fun LocalDate.toDateTime(): Instant = toInstant()
fun LocalDateTime.toUtcMilliSec(): Instant = toInstant(TimeZone.UTC)

/** The time from [date1] to [date2], in whole days. */
fun Duration.Companion.between(date1: LocalDate, date2: LocalDate): Duration =
    (date2.toEpochDays() - date1.toEpochDays()).days

/** The time passed since this moment (negative for a future one). */
fun Instant.durationSince(): Duration = Clock.System.now() - this

/** Conversions between local dates and instants. */
object Clock2 {
    @JvmName("toInstantOf")
fun toInstant(date: LocalDate): Instant = date.toInstant()
    fun fromLocalDate(date: LocalDate): Instant = date.toInstant()
}

object DateTimeUtils {
    fun toLocalDate(instant: Instant): LocalDate = instant.toLocalDate()
    fun convertDate(instant: Instant): LocalDateTime = instant.toLocalDateTime()
    fun timeUntil(instant: Instant): Duration = instant - Clock.System.now()
}
