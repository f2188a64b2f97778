package util.time.conversion

import app.flow.combine.Clock2
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/** The date conversions the paging use cases name: a date is the instant its day starts. */
object DateConversions {
    fun toInstant(date: LocalDate): Instant = Clock2.toInstant(date)
}
