/*
 * Lists the period choices that DatePeriodFilter resolves into date ranges.
 */
package net.zalvitro.repository.models.filters

enum class DatePeriodType {
    THIS_MONTH,
    LAST_MONTH,
    THIS_YEAR,
    LAST_YEAR,
    LAST_12_MONTHS,
    CUSTOM
}
