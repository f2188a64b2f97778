/*
 * Turns a serializable period filter, a preset type or custom bounds, into inclusive start and end
 * dates around a reference date; isInPeriod checks a date against those bounds, with a null bound
 * left open.
 */
package net.zalvitro.repository.models.filters

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer as LocalDateSerializer
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.serialization.Serializable
import net.zalvitro.repository.models.filters.DatePeriodType.*

@Serializable
data class DatePeriodFilter(
    val type: DatePeriodType,
    @Serializable(with = LocalDateSerializer::class)
    val from: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val to: LocalDate? = null,
) {
    companion object {
        // Builds a custom filter, swapping the bounds when they are given in reverse order.
        fun create(from: LocalDate?, to: LocalDate?): DatePeriodFilter? {
            // With neither bound given there is nothing to filter, so no filter is built.
            return if (from == null && to == null) {
                null
            } else if (from != null && to != null && from > to) {
                // For example, from Mar 10 and to Mar 1 become Mar 1 to Mar 10.
                DatePeriodFilter(DatePeriodType.CUSTOM, to, from)
            } else {
                DatePeriodFilter(DatePeriodType.CUSTOM, from, to)
            }
        }
    }

    fun dateRange(date: LocalDate): Pair<LocalDate?, LocalDate?> {
        val firstDayOfMonth = LocalDate(date.year, date.month, 1)

        return when (type) {
            // For Feb 15, 2024: Feb 1 plus a month is Mar 1, and minus a day gives Feb 29.
            THIS_MONTH -> Pair(firstDayOfMonth, firstDayOfMonth + DatePeriod(months = 1) - DatePeriod(days = 1))
            LAST_MONTH -> Pair(
                firstDayOfMonth - DatePeriod(months = 1),
                firstDayOfMonth - DatePeriod(days = 1)
            )

            THIS_YEAR -> Pair(LocalDate(date.year, 1, 1), LocalDate(date.year, 12, 31))
            LAST_YEAR -> Pair(LocalDate(date.year - 1, 1, 1), LocalDate(date.year - 1, 12, 31))
            // For Mar 15, 2024 this gives Mar 16, 2023 through Mar 15, 2024, one year with both
            // ends included.
            LAST_12_MONTHS -> Pair(date - DatePeriod(years = 1) + DatePeriod(days = 1), date)
            CUSTOM -> Pair(from, to)
        }
    }

    fun isInPeriod(date: LocalDate, reference: LocalDate): Boolean {
        val (start, end) = dateRange(reference)
        return (start == null || date >= start) && (end == null || date <= end)
    }
}
