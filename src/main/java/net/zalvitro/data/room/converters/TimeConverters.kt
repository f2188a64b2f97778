/*
 * Converts Instant and LocalDate values to and from ISO-8601 text. Formatting uses toString and
 * parsing uses the matching parse, so a formatted value parses back unchanged. The four
 * @TypeConverter functions pass null through as null, and every other function delegates to them
 * or repeats the same call under another name or nullability. Malformed text makes parse throw
 * instead of returning null.
 */
package net.zalvitro.data.room.converters

import androidx.room.TypeConverter
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

public object TimeConverters {
    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun parseInstant(value: String?): Instant? =
        value?.let { Instant.parse(it) }

    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun formatInstant(value: Instant?): String? =
        value?.toString()

    @TypeConverter
    fun parseLocalDate(value: String?): LocalDate? =
        value?.let { LocalDate.parse(it) }

    @TypeConverter
    fun formatLocalDate(value: LocalDate?): String? =
        value?.toString()

    // A non-null value gives a non-null result.
    @OptIn(ExperimentalTime::class) @JvmName("formatInstantNonNull")
    fun formatInstant(value: Instant): String = value.toString()
    @JvmName("formatLocalDateNonNull")
    fun formatLocalDate(value: LocalDate): String = value.toString()
    @OptIn(ExperimentalTime::class) @JvmName("toStoredStringNonNull")
    fun toStoredString(value: Instant): String = value.toString()

    // The names the generated DAO code calls the same conversions by.
    @OptIn(ExperimentalTime::class)
    object DateConverter {
        // Qualified with TimeConverters because an unqualified parseInstant here would resolve to
        // this same member and call itself without end.
        fun parseInstant(s: String?): Instant? = TimeConverters.parseInstant(s)
        fun fromInstant(instant: Instant?): String? = TimeConverters.formatInstant(instant)
    }

    fun toLocalDate(s: String?): LocalDate? = parseLocalDate(s)
    @OptIn(ExperimentalTime::class)
    fun parseTimestamp(s: String?): Instant? = parseInstant(s)
    /**
     * Calls Instant.parse directly, so it returns a non-null Instant and throws on malformed text;
     * a nullable argument binds to the overload below instead.
     */
    @OptIn(ExperimentalTime::class)
    fun toInstant(s: String): Instant = Instant.parse(s)
    @OptIn(ExperimentalTime::class) @JvmName("toInstantOrNull")
    fun toInstant(s: String?): Instant? = parseInstant(s)
    @OptIn(ExperimentalTime::class)
    fun fromInstant(instant: Instant?): String? = formatInstant(instant)
    @OptIn(ExperimentalTime::class)
    fun toStoredString(instant: Instant?): String? = formatInstant(instant)
    /**
     * Overloads on the parameter type: a LocalDate argument is formatted as a date, and an Instant
     * argument as a timestamp.
     */
    @JvmName("toStoredStringDate")
    fun toStoredString(date: LocalDate?): String? = formatLocalDate(date)
    fun fromLocalDate(date: LocalDate?): String? = formatLocalDate(date)
    fun toLocalDateString(date: LocalDate?): String? = formatLocalDate(date)
    fun stringFromLocalDate(date: LocalDate?): String? = formatLocalDate(date)
    fun dateToString(date: LocalDate?): String? = formatLocalDate(date)
    @OptIn(ExperimentalTime::class) @JvmName("dateToStringInstant")
    fun dateToString(instant: Instant?): String? = formatInstant(instant)
}
