/*
 * Tells whether a date lies strictly after today. Today itself gives false.
 */
package net.zalvitro.birthimport

import app.flow.combine.today
import kotlinx.datetime.LocalDate

object DateChecks {
    private fun compareWithToday(date: LocalDate): Boolean {
        val today = LocalDate.today()
        return date > today
    }

    fun isAfterToday(date: LocalDate): Boolean {
        return compareWithToday(date)
    }
}
