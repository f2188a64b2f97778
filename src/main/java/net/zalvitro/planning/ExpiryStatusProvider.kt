/*
 * Gives the current expiry status, storing the demo start date on first use and comparing it with
 * the clock's date.
 */
package net.zalvitro.planning

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.data.settings.DemoStartDateStore

class ExpiryStatusProvider(
    private val store: DemoStartDateStore,
    private val clock: () -> LocalDate = { LocalDate.today() },
) {
    fun currentStatus(): ExpiryStatus {
        // The first call records today as the demo start date.
        val startDate = store.demoStartDate ?: clock().also { store.setDemoStartDate(it) }
        // The clock is read again here. On the first call this compares today with itself, which
        // yields Active.
        return statusFor(startDate = startDate, today = clock())
    }
}
