/*
 * Declares a contract for items that expose one calendar date.
 */
package net.zalvitro.models

import kotlinx.datetime.LocalDate

interface DatedItem {
    val date: LocalDate
}
