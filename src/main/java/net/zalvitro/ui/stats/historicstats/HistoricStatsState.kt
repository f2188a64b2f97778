package net.zalvitro.ui.stats.historicstats

import app.flow.combine.today
import kotlinx.datetime.LocalDate

/**
 * UI state for historic statistics screen.
 */
data class HistoricStatsState(
    val births: Map<Int, Int>,
    val deaths: Map<Int, Int>,
    val sold: Map<Int, Int>,
    val purchased: Map<Int, Int>,
    // Defaults to the earliest year with data (or last year if there is none) up to the current year
    val yearRange: IntRange = run {
        /**
         * Null only when all four maps are empty.
         */
        val earliest = (births.keys + deaths.keys + sold.keys + purchased.keys).minOrNull()
        val startYear = earliest ?: (LocalDate.today().year - 1)
        /**
         * If the earliest year is later than the current year, this range is empty.
         */
        startYear..LocalDate.today().year
    }
)
