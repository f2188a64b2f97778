/*
 * Classifies today against an expiry date three months after a start date. The last month before
 * expiry is a warning window.
 */
package net.zalvitro.planning

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus

fun statusFor(
    startDate: LocalDate,
    today: LocalDate,
): ExpiryStatus {
    val expiryDate = startDate.plus(MONTHS_AHEAD, DateTimeUnit.MONTH)
    return when {
        today >= expiryDate -> ExpiryStatus.Expired
        // The window opens one calendar month before expiry, so daysLeft counts down from about
        // 28–31 to 1 on the day before expiry.
        today >= expiryDate.minus(MONTHS_BEFORE, DateTimeUnit.MONTH) ->
            ExpiryStatus.Expiring(daysLeft = today.daysUntil(expiryDate))
        else -> ExpiryStatus.Active
    }
}

private const val MONTHS_AHEAD = 3
private const val MONTHS_BEFORE = 1
