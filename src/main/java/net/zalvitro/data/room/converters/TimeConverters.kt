package net.zalvitro.data.room.converters

import androidx.room.TypeConverter
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Null maps to null in both directions; a stored string that is not in ISO-8601 form makes the
 * parse functions throw.
 */
public object TimeConverters {
    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun parseInstant(s: String?): Instant? =
        s?.let { Instant.parse(it) }

    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun formatInstant(instant: Instant?): String? =
        instant?.toString()

    @TypeConverter
    fun parseLocalDate(s: String?): LocalDate? =
        s?.let { LocalDate.parse(it) }

    @TypeConverter
    fun formatLocalDate(date: LocalDate?): String? =
        date?.toString()
}
