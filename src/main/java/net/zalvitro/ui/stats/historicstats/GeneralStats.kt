/*
 * Groups the raw dates of births, deaths, sales and purchases into four lists.
 */
package net.zalvitro.ui.stats.historicstats

import kotlinx.datetime.LocalDate

data class GeneralStats(
    val births: List<LocalDate>,
    val deaths: List<LocalDate>,
    val sold: List<LocalDate>,
    val purchased: List<LocalDate>
)
