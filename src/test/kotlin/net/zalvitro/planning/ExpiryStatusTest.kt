/*
 * statusFor is expected to end a demo licence three months after start. The last month is
 * Expiring, with daysLeft counting down to 1, and the status is Expired on the end day itself.
 */
package net.zalvitro.planning

import kotlinx.datetime.LocalDate
import kotlin.test.Test
import kotlin.test.assertEquals

class ExpiryStatusTest {
    private val start = LocalDate(2026, 1, 15)

    @Test
    fun demoLicenceRunsThreeMonthsAndWarnsInTheLastOne() {
        assertEquals(ExpiryStatus.Active, statusFor(start, LocalDate(2026, 3, 14)))
        assertEquals(ExpiryStatus.Expiring(daysLeft = 31), statusFor(start, LocalDate(2026, 3, 15)))
        assertEquals(ExpiryStatus.Expiring(daysLeft = 1), statusFor(start, LocalDate(2026, 4, 14)))
        assertEquals(ExpiryStatus.Expired, statusFor(start, LocalDate(2026, 4, 15)))
    }
}
