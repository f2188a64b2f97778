/*
 * Holds the optional start and end dates chosen for a custom period and builds a filter from them.
 */
package net.zalvitro.ui.composables.dateperiod

import kotlinx.datetime.LocalDate

import net.zalvitro.repository.models.filters.DatePeriodFilter

data class CustomDatePeriodForm(
    val from: LocalDate? = null,
    val to: LocalDate? = null
) {
    /**
     * Returns whatever DatePeriodFilter.create produces for the two dates, which may be null.
     */
    fun toDatePeriodFilter(): DatePeriodFilter? =
        DatePeriodFilter.create(from, to)
}
